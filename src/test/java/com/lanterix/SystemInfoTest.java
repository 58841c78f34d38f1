/*
 * Checks SystemInfo against the JDK and Linux proc files: jdkMacs builds a reference MAC list from
 * NetworkInterface, output swaps System.out for a buffer around a runnable, and the tests compare
 * getMacAddress, getCpuModel and main's printed text with these.
 */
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
import org.junit.function.ThrowingRunnable;

public class SystemInfoTest {

    // MACs that the JDK shows for up, non-loopback interfaces, upper-case and colon-separated
    public static List<String> jdkMacs() throws Exception {
        List<String> macs = new ArrayList<>();
        for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            byte[] hw = ni.getHardwareAddress();
            if (hw == null || !ni.isUp() || ni.isLoopback()) {
                continue;
            }
            StringBuilder mac = new StringBuilder();
            for (byte b : hw) {
                // Bytes join as two hex digits with colons, so {0x0A, 0x1B} gives "0A:1B"; a
                // negative byte prints as its unsigned value.
                mac.append(mac.length() > 0 ? ":" : "").append(String.format("%02X", b));
            }
            // Addresses made only of zero bytes are left out.
            if (!mac.toString().matches("[0:]*")) {
                macs.add(mac.toString());
            }
        }
        return macs;
    }

    // Runs a program's main and returns what it printed
    public static String output(ThrowingRunnable main) throws Throwable {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            main.run();
        } finally {
            // Restoring in finally keeps later tests printing to the real stream even when main
            // throws.
            System.setOut(out);
        }
        return buffer.toString();
    }

    @Test
    public void getMacAddressHoldsEachMacOfTheMachine() throws Exception {
        List<String> macs = Arrays.asList(SystemInfo.getMacAddress());
        List<String> jdkMacs = jdkMacs();
        // Only containment is checked, so getMacAddress may list more addresses than the JDK
        // shows.
        assertTrue(macs + " lacks one of " + jdkMacs, macs.containsAll(jdkMacs));
        assertFalse(macs.contains("00:00:00:00:00:00"));
    }

    @Test
    public void getCpuModelIsTheFirstCpusModel() throws Exception {
        String model = SystemInfo.getCpuModel();
        assertNotNull(model);
        for (String line : Files.readAllLines(Paths.get("/proc/cpuinfo"))) {
            if (line.startsWith("model name")) {
                // Only the first model name line is used; each whitespace-separated word of the
                // model must appear in it, and with no such line the test passes without a check.
                for (String word : model.trim().split("\\s+")) {
                    assertTrue(word + " not in " + line, line.contains(word));
                }
                break;
            }
        }
    }

    @Test
    public void mainPrintsTheMacsThenTheModel() throws Throwable {
        List<String> lines = new ArrayList<>(Arrays.asList(SystemInfo.getMacAddress()));
        lines.add(SystemInfo.getCpuModel());
        // Every line, the model included, ends with the platform line separator.
        String expected = String.join(System.lineSeparator(), lines) + System.lineSeparator();
        assertEquals(expected, output(() -> SystemInfo.main(new String[0])));
    }
}
