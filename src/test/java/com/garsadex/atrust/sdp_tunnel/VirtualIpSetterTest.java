/*
 * Checks VirtualIpSetter's automatic address choice around blocked subnets and its address
 * conversions, run under Robolectric, which supplies android.util.Pair.
 */
package com.garsadex.atrust.sdp_tunnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class VirtualIpSetterTest {

    @Test
    public void allocationSkipsBlockedSubnets() throws Exception {
        // With nothing blocked, the first address handed out is expected to be 2.3.2.1.
        assertEquals("2.3.2.1", VirtualIpSetter.getAddressAuto(Collections.emptySet()).first);
        // The /32 is given before the /24 that comes first in address order.
        Pair<String, Integer> ip = VirtualIpSetter.getAddressAuto(new HashSet<>(Arrays.asList(
                new Pair<>("2.3.3.1", 32), new Pair<>("2.3.2.0", 24))));
        assertEquals("2.3.3.2", ip.first);
        assertEquals(32, (int) ip.second);
    }

    @Test
    public void usedUpRangeThrows() {
        // A /0 covers every address, so allocation has nothing left and must throw with the
        // message ip over!.
        Exception e = assertThrows(Exception.class, () -> VirtualIpSetter.getAddressAuto(
                Collections.singleton(new Pair<>("0.0.0.0", 0))));
        assertEquals("ip over!", e.getMessage());
    }

    @Test
    public void conversions() {
        assertEquals(0x02030201L, VirtualIpSetter.ipToLong("2.3.2.1"));
        // A string of only three parts is expected to give 0 rather than throw; toLongList below
        // likewise turns the unparsable x into 0.
        assertEquals(0, VirtualIpSetter.ipToLong("2.3.2"));
        // -2 read as an unsigned 32-bit value is 0xFFFFFFFE, hence 255.255.255.254.
        assertEquals("255.255.255.254", VirtualIpSetter.intToIp(-2));
        assertEquals(Arrays.asList(0x0A000001L, 0L), VirtualIpSetter.toLongList(Arrays.asList("10.0.0.1", "x")));
        assertEquals(Collections.singleton(new Pair<>(0xC0A80000L, 16)),
                VirtualIpSetter.toRouteSet(Collections.singleton(new Pair<>("192.168.0.0", 16))));
    }
}
