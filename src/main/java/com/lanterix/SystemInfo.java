package com.lanterix;

import java.util.ArrayList;
import java.util.List;

import org.hyperic.sigar.CpuInfo;
import org.hyperic.sigar.NetFlags;
import org.hyperic.sigar.NetInterfaceConfig;
import org.hyperic.sigar.Sigar;

public class SystemInfo {

    // 获取CPU信息
    public static String getCpuModel() throws Exception {
        Sigar sigar = new Sigar();
        try {
            // 获取CPU信息
            CpuInfo cpuInfo = sigar.getCpuInfoList()[0];
            // Only the first entry's model is returned; an empty CPU list makes the index throw.
            return cpuInfo.getModel();
        } finally {
            sigar.close();
        }
    }

    // Get the MAC addresses of the current machine
    public static String[] getMacAddress() throws Exception {
        Sigar sigar = new Sigar();
        try {
            // Get the network interface list
            String[] ifaces = sigar.getNetInterfaceList();
            // Order follows the interface list, and a MAC shared by several interfaces is added once
            // per interface.
            List<String> macAddressList = new ArrayList<>();

            // Iterate through the network interfaces
            for (int i = 0; i < ifaces.length; i++) {
                NetInterfaceConfig config = sigar.getNetInterfaceConfig(ifaces[i]);
                String macaddress = config.getHwaddr();

                // Skip loopback interfaces and interfaces without a MAC address
                if (!NetFlags.LOOPBACK_ADDRESS.equals(config.getAddress()) && (config.getFlags() & NetFlags.IFF_LOOPBACK) == 0L && !NetFlags.NULL_HWADDR.equals(config.getHwaddr())) {
                    // Collect the MAC address of the interface
                    macAddressList.add(macaddress);
                }
            }

            // Return the MAC addresses as an array
            // With no qualifying interface, the result is an empty array, not null.
            return macAddressList.toArray(new String[0]);
        } finally {
            sigar.close();
        }
    }

    // 测试代码
    public static void main(String[] args) throws Exception {

        String[] address = getMacAddress();

        for (int i = 0; i < address.length; i++) {
            System.out.println(address[i]);
        }

        String cpuModel = getCpuModel();

        System.out.println(cpuModel);


    }


}
