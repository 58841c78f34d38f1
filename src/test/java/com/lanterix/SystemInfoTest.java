package com.lanterix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.NetworkInterface;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class SystemInfoTest {

    // MACs that the JDK shows for up, non-loopback interfaces, upper-case and colon-separated
    public static List<String> jdkMacs() throws Exception {
        List<String> macs = new ArrayList<>();
        for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            byte[] hw = ni.getHardwareAddress();
            if (hw == null || !ni.isUp() || ni.isLoopback()) {
                continue;
            }
            List<String> parts = new ArrayList<>();
            for (byte b : hw) {
                parts.add(String.format("%02X", b));
            }
            String mac = String.join(":", parts);
            if (!mac.matches("[0:]*")) {
                macs.add(mac);
            }
        }
        return macs;
    }

    // Runs a program's main and returns what it printed
    public static String output(ThrowingRunnable main) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            main.run();
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    public interface ThrowingRunnable {
        void run() throws Exception;
    }

    @Test
    public void getMacAddressHoldsEachMacOfTheMachine() throws Exception {
        List<String> macs = Arrays.asList(SystemInfo.getMacAddress());
        assertTrue(macs + " lacks one of " + jdkMacs(), macs.containsAll(jdkMacs()));
        assertFalse(macs.contains("00:00:00:00:00:00"));
    }

    @Test
    public void getCpuModelIsTheFirstCpusModel() throws Exception {
        String model = SystemInfo.getCpuModel();
        assertNotNull(model);
        for (String line : Files.readAllLines(Paths.get("/proc/cpuinfo"))) {
            if (line.startsWith("model name")) {
                for (String word : model.trim().split("\\s+")) {
                    assertTrue(word + " not in " + line, line.contains(word));
                }
                break;
            }
        }
    }

    @Test
    public void mainPrintsTheMacsThenTheModel() throws Exception {
        StringBuilder expected = new StringBuilder();
        for (String mac : SystemInfo.getMacAddress()) {
            expected.append(mac).append(System.lineSeparator());
        }
        expected.append(SystemInfo.getCpuModel()).append(System.lineSeparator());
        assertEquals(expected.toString(), output(() -> SystemInfo.main(new String[0])));
    }
}
