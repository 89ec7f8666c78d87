/*
 * Stand-in for an electronic scoreboard, which can't be had here. It takes the app's frames
 * (59 59, a two-byte length of the whole frame, the type, its data, the XOR of all bytes before it,
 * 4D 4D) and drops any whose length or checksum is wrong.
 * On the LAN it is a UDP peer on port 4001 of its own address on this machine (a 127.x address)
 * that also hears its subnet's broadcast address (x.y.z.255), where the app's search goes. It
 * answers from whom it is held by: the search (FE) with FF and its state (00 free, 01 held by the
 * asking phone, 02 held by another), the connect (FD) with FC (01 agreed: it was free or already
 * the asker's; 00 refused), the heartbeat (0D) of the phone holding it with the same frame; the
 * disconnect (0E) of that phone frees it. Any other frame from that phone is a display command
 * (scores, fouls, period, clock, team names, format) and is recorded.
 * On USB it reads the cable's transfers as the app writes them (64 bytes: F0, the frame's length,
 * the frame) and records their frames the same way. Plain Java (JDK sockets).
 */
package net.renleria.standin.device;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ScoreboardStandIn {

    /** The port the board listens on; the app sends from 4002. */
    public static final int PORT = 4001;

    /** The display commands received, in order, each frame in hex (home score 47: 5959000B025734375D4D4D). */
    public final List<String> commands = new CopyOnWriteArrayList<>();
    private final List<DatagramSocket> sockets = new ArrayList<>();
    private final List<Thread> readers = new ArrayList<>();
    private DatagramSocket own;
    /** The phone (address and port) it is connected to; null while free. */
    private SocketAddress holder;

    private ScoreboardStandIn() {
    }

    /** A board on the LAN at this address of this machine (e.g. 127.3.72.37), hearing its subnet's x.y.z.255 too. */
    public static ScoreboardStandIn onLan(String ip) throws IOException {
        ScoreboardStandIn board = new ScoreboardStandIn();
        board.own = board.listen(ip);
        board.listen(ip.substring(0, ip.lastIndexOf('.')) + ".255");
        return board;
    }

    /** A board on a USB cable: reads the transfers written to this wire. */
    public static ScoreboardStandIn onUsb(InputStream wire) {
        ScoreboardStandIn board = new ScoreboardStandIn();
        board.read(() -> {
            DataInputStream in = new DataInputStream(wire);
            byte[] transfer = new byte[64];
            while (true) {
                in.readFully(transfer);
                String frame = (transfer[0] & 0xFF) == 0xF0 ? frame(transfer, 2, transfer[1] & 0xFF) : null;
                if (frame != null) board.commands.add(frame);
            }
        });
        return board;
    }

    /** Its own LAN address. */
    public String address() {
        return ((InetSocketAddress) own.getLocalSocketAddress()).getAddress().getHostAddress();
    }

    public void stop() {
        for (DatagramSocket s : sockets) s.close();
        for (Thread t : readers) t.interrupt();
    }

    private DatagramSocket listen(String ip) throws IOException {
        DatagramSocket socket = new DatagramSocket(new InetSocketAddress(ip, PORT));
        sockets.add(socket);
        read(() -> {
            byte[] buffer = new byte[1024];
            while (true) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                take(Arrays.copyOf(buffer, packet.getLength()), packet.getSocketAddress());
            }
        });
        return socket;
    }

    /** One frame from a phone on the LAN, answered from its sender's standing with the board. */
    private synchronized void take(byte[] b, SocketAddress from) throws IOException {
        String frame = frame(b, 0, b.length);
        if (frame == null) return;
        boolean mine = from.equals(holder);
        switch (b[4] & 0xFF) {
            case 0xFE:
                send(from, answer(0xFF, holder == null ? 0 : mine ? 1 : 2));
                break;
            case 0xFD:
                if (holder == null) holder = from;
                send(from, answer(0xFC, from.equals(holder) ? 1 : 0));
                break;
            case 0x0D:
                if (mine) send(from, b);
                break;
            case 0x0E:
                if (mine) holder = null;
                break;
            default:
                if (mine) commands.add(frame);
        }
    }

    private void send(SocketAddress to, byte[] b) throws IOException {
        own.send(new DatagramPacket(b, b.length, to));
    }

    /** A frame of this type with one data byte. */
    private static byte[] answer(int type, int data) {
        byte[] b = {0x59, 0x59, 0, 9, (byte) type, (byte) data, 0, 0x4D, 0x4D};
        for (int i = 0; i < 6; i++) b[6] ^= b[i];
        return b;
    }

    /** The frame at off (hex), if its header, length, checksum and footer agree; else null. */
    static String frame(byte[] b, int off, int len) {
        if (len < 8 || off + len > b.length || b[off] != 0x59 || b[off + 1] != 0x59
                || ((b[off + 2] & 0xFF) << 8 | b[off + 3] & 0xFF) != len || b[off + len - 2] != 0x4D || b[off + len - 1] != 0x4D) {
            return null;
        }
        int xor = 0;
        StringBuilder hex = new StringBuilder();
        for (int i = off; i < off + len; i++) {
            if (i < off + len - 3) xor ^= b[i] & 0xFF;
            hex.append(String.format("%02X", b[i] & 0xFF));
        }
        return xor == (b[off + len - 3] & 0xFF) ? hex.toString() : null;
    }

    private interface Reader {
        void run() throws IOException;
    }

    /** Reads on its own thread until its wire or socket closes. */
    private void read(Reader reader) {
        Thread t = new Thread(() -> {
            try {
                reader.run();
            } catch (IOException closed) {
                // the board is switched off or unplugged
            }
        }, "scoreboard");
        t.setDaemon(true);
        readers.add(t);
        t.start();
    }
}
