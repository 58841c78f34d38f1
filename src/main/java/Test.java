/*
 * Prints three host facts through one Sigar instance: the first CPU entry's model, the hardware
 * address from the config fetched with a null interface name, and the first file system's device
 * name.
 */
import org.hyperic.sigar.CpuInfo;
import org.hyperic.sigar.FileSystem;
import org.hyperic.sigar.NetInterfaceConfig;
import org.hyperic.sigar.Sigar;

public class Test {
    public static void main(String[] args) throws Exception {
        // 创建Sigar实例
        Sigar sigar = new Sigar();

        // 获取CPU信息
        CpuInfo cpuInfo = sigar.getCpuInfoList()[0];
        System.out.println(cpuInfo.getModel());

        // 获取MAC地址
        NetInterfaceConfig config = sigar.getNetInterfaceConfig(null);
        String macAddress = config.getHwaddr();
        System.out.println(macAddress);

        // 获取第一个文件系统的设备名
        FileSystem[] fileSystems = sigar.getFileSystemList();
        // Index zero assumes a non-empty list; an empty array throws
        // ArrayIndexOutOfBoundsException before the device name is printed.
        FileSystem fs = fileSystems[0];
        System.out.println(fs.getDevName());
    }
}
