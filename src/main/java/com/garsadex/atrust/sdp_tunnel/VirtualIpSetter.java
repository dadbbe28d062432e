/*
 * Picks a free IPv4 address for a virtual interface by treating dotted-quad strings as unsigned
 * 32-bit values held in longs. The caller's blocked subnets are merged with each local IPv4
 * address as a /32, sorted by address, and walked once. Each block the candidate falls into pushes
 * it just past that block. The result comes back as a /32 pair, or an exception is thrown once the
 * candidate reaches the upper limit.
 */
package com.garsadex.atrust.sdp_tunnel;

import android.util.Pair;

import com.garsadex.atrust.SdpLog.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VirtualIpSetter {

    public static long ipToLong(final String ipin){
        String[] s = ipin.split("\\.");
        if (s.length != 4){
            Log.i("VirtualIpSetter-Java", "ipToInt failed, ip invalid." + "str:" + ipin);
            return 0;
        }
        return (Long.parseLong(s[0])<<24) + (Long.parseLong(s[1])<<16) + (Long.parseLong(s[2])<<8) + Long.parseLong(s[3]);
    }

    /**
     * Identical address/mask pairs collapse into one entry in the returned set.
     */
    public static HashSet<Pair<Long, Integer>> toRouteSet(Set<Pair<String, Integer>> addrMaskPairs){
        HashSet<Pair<Long, Integer>> ret = new HashSet<>();

        for (final Pair<String, Integer> pair: addrMaskPairs) {
            long ip = ipToLong(pair.first);
            ret.add(new Pair<>(ip, pair.second));
        }

        return ret;
    }

    public static List<Long> toLongList(List<String> ips){
        List<Long> ret = new ArrayList<>(ips.size());
        for (String ip : ips) {
            ret.add(ipToLong(ip));
        }

        return ret;
    }

    /**
     * Inverse of ipToLong for the low 32 bits; the unsigned >>> keeps top octets above 127 from
     * printing negative, and each mask isolates one octet before shifting.
     */
    public static String intToIp(int ipAddress) {
        return ((ipAddress >>> 24) ) + "." +
                ((ipAddress  & 0xffffff) >>> 16) + "." +
                ( (ipAddress & 0xffff) >>> 8) + "." +
                (ipAddress & 0xff );
    }

    public static Pair<String, Integer> getAddressAuto(final Set<Pair<String, Integer>> allBlockIpSubnets) throws Exception{
        // 从2.3.2.1开始分配IP
        final long minAutoIp = ipToLong("2.3.2.1");

        // 起始IP，掩码长度是32
        long nextStartIp = minAutoIp;

        // 分配的IP必须小于此上限
        final long maxAutoIp = ipToLong("5.3.3.3");

        final List<String> currIps = getLocalIpList();

        final List<Long> localIp = toLongList(currIps);

        final HashSet<Pair<Long, Integer>> blockSubnets = toRouteSet(allBlockIpSubnets);


        Log.i("VirtualIpSetter-Java", "getAddressAuto localip:" + currIps + " route:" + allBlockIpSubnets);


        //为了防止和本地IP冲突，把本地IP以32位掩码也加到Block Subnet里去.
        //To prevent conflicts with local IP, add each local IP with a 32-bit mask to block subnet.
        for (Long ip: localIp) {
            blockSubnets.add(new Pair<>(ip, 32));
        }

        // Sorting by start address only means the candidate moves forward as later, higher blocks
        // are checked; entries with equal addresses but different masks keep no defined order.
        List<Pair<Long, Integer>> list = new ArrayList<>(blockSubnets);
        Collections.sort(list, (o1, o2) -> {
            return compareByAddress(o1, o2);
        });

        for (Pair<Long, Integer> pair: list){
            Log.i("VirtualIpSetter-Java", "getAddressAuto process address:" + pair.first + " " + intToIp(pair.first.intValue()) + "/" + pair.second);

            // Dropping the host bits of both the blocked address and the candidate leaves equal
            // prefixes exactly when the candidate lies inside that subnet.
            long thisStart = pair.first >>> (32 - pair.second);
            long nextAddressStart = nextStartIp >>> (32 - pair.second);

            //要分配的地址落在block子网内,next=该子网之后的下一个地址
            //If the IP address to allocate lies in the block subnet, next = first address after that subnet
            if (nextAddressStart == thisStart) {
                nextStartIp = ((pair.first | (0xffffffffL >>> pair.second)) + 1);
            }

            long lastIpSection = nextStartIp & 0xff;
            if (lastIpSection == 255) {
                nextStartIp += 2;
            } else if (lastIpSection == 0) {
                nextStartIp += 1;
            }
        }

        String str = intToIp((int)nextStartIp);
        Log.i("VirtualIpSetter-Java", "getAddressAuto final ip:" + str);

        if (nextStartIp < maxAutoIp){
            Log.i("VirtualIpSetter-Java", "Set virtual ip as:" + str);
        }else{
            Log.e("VirtualIpSetter-Java", "This machine has so many 2.3.2.xxx ip, Virtual ip set failed!");
            throw new Exception("ip over!");
        }

        return new Pair<>(str, 32);
    }


    /**
     * Only the address is compared; the mask length is ignored.
     */
    private static int compareByAddress(Pair<Long, Integer> p1, Pair<Long, Integer> p2){
        if (p1.first < p2.first){
            return -1;
        }

        if (p1.first > p2.first){
            return 1;
        }

        return 0;
    }


    private static List<String> getLocalIpList(){

        List<String> currAddress = new ArrayList<>();

        // A SocketException is logged, not rethrown, so callers get whatever addresses were
        // gathered before it, possibly none.
        try {
            // 遍历所有的网络接口，拿到本地Ip地址
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (inetAddress instanceof Inet4Address) {
                        currAddress.add(inetAddress.getHostAddress());
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("VirtualIpSetter-Java", "getLocalIPList failed.", ex);
        }

        return currAddress;
    }
}
