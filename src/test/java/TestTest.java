/*
 * Captures Test.main's output and checks its three lines: the CPU model, a MAC the JDK also
 * reports, and the device field of the first /etc/mtab entry.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import com.lanterix.SystemInfo;
import com.lanterix.SystemInfoTest;

public class TestTest {

    @org.junit.Test
    public void mainPrintsModelPrimaryMacAndFirstDevice() throws Throwable {
        // Splitting on any line break drops the trailing empty string, so a final newline still
        // yields three lines.
        String[] lines = SystemInfoTest.output(() -> Test.main(new String[0])).split("\\R");
        assertEquals(3, lines.length);
        assertEquals(SystemInfo.getCpuModel(), lines[0]);
        List<String> jdkMacs = SystemInfoTest.jdkMacs();
        assertTrue(lines[1] + " not in " + jdkMacs, jdkMacs.contains(lines[1]));
        String firstMount = Files.readAllLines(Paths.get("/etc/mtab")).get(0);
        assertEquals(firstMount.split("\\s+")[0], lines[2]);
    }
}
