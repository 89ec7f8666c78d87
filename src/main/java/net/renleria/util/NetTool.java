package net.renleria.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cz.msebera.android.httpclient.conn.util.InetAddressUtils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetTool {
    private String ipPrefix; // 存放IP地址的前缀
    /**
     * The TCP port sendMsg connects to; scanned peers must listen on it.
     */
    private int serverPort=8888;
    private Context context;
    private Runtime runtime = Runtime.getRuntime();
    /**
     * Sends one echo request, with a 0.5 deadline that keeps each probe of a silent host short.
     */
    private String pingCommand ="ping -c 1 -w 0.5 " ; // ping的命令

    public NetTool(Context context) {
        this.context=context;
    }

    /**
     * Built with no Looper argument, so the handler binds to the thread running the constructor.
     * NetTool must therefore be created on a thread that has a Looper, or construction throws.
     */
    private Handler handler = new Handler() {
        public void dispatchMessage(android.os.Message msg) {
            switch (msg.what) {
                case 333:
                    // substring(6) drops six more characters; scan already posts the reply without
                    // its first two. In total the first eight characters of the raw reply are
                    // dropped, the same cut that scan prints with substring(8).
                    Toast.makeText(context, "扫描到主机："+((String) msg.obj).substring(6), Toast.LENGTH_LONG).show();
                    break;
                case 444:
                    Toast.makeText(context, (String) msg.obj, Toast.LENGTH_LONG).show();
                    break;
            }

        };
    };
    /**
     * 获取IDs列表 使用arp -a只显示可以连接在无线局域网上的IP地址，
     */
    public List<String> getIds() {
        List<String> ips = new ArrayList<String>();
        Runtime run = Runtime.getRuntime(); // 获取当前运行环境，用来执行命令
        String com = "arp -a";
        Process proc = null;
        BufferedReader in = null;
        try {
            proc = run.exec(com);
            in = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            // start flips on every line containing "接口" (interface). The first such header opens
            // the section, and the second closes it and ends the loop, so only the first
            // interface's table is read.
            boolean start = false;
            int x = 0; // 显示ID个数
            String line = null;
            while ((line = in.readLine()) != null) {
                if (line.indexOf("接口") > -1) {
                    start=!start;
                    if (!start){
                        break;
                    }
                }
                if (start) {
                    // x counts lines inside the section, header included. Header is x=1 and the
                    // column titles are x=2, so the first entry at x=3 is the first one added. Its
                    // text before the first run of four spaces is kept.
                    if (++x > 2) {
                        ips.add(line.split(" {4}")[0]); // 以4个空格分割字符串，获取ID与位置
                    }
                }
                System.out.println(line);
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (proc != null) {
                // destroy makes sure the child process does not outlive the call, even when its
                // output was not fully read.
                proc.destroy();
            }
        }
        System.out.println(ips);
        return ips;
    }

    /**
     * 读取主机名
     *
     * @param ips 传入用户集合ID
     * @return 返回 用户对应IP 以及计算机名
     */
    public static Map<String, String> getHostnames(List<String> ips) {
        String str=null;
        Map<String, String> result=new HashMap<String, String>();
        Runtime run = Runtime.getRuntime();
        System.out.println("正在提取hostname...");

        for ( String ip:ips) {
            // "-a" asks ping to resolve a host name, which is then parsed from its output.
            String com = "ping -c 1 -a "+ip;
            Process proc = null;
            BufferedReader in = null;
            try {
                proc = run.exec(com);
                in = new BufferedReader(new InputStreamReader(proc.getInputStream()));
                while((str = in.readLine()) != null){
                    if (str.indexOf("[")>-1){
                        // Takes the text between "Ping " and the space before "[". For example,
                        // "Ping desk-1 [addr] ..." gives "desk-1".
                        String mm = str.substring(str.indexOf("Ping ")+5, str.indexOf("[")-1);
                        System.out.println(mm);
                        // A later matching line for the same ip overwrites an earlier one. An ip
                        // whose command fails is left out of the map.
                        result.put(ip, mm);
                    }
                }
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (proc != null) {
                    proc.destroy();
                }
            }

        }
        System.out.println("提取结束！");
        return result;
    }
    /**
     * 查询本机IP地址的前缀
     * @return
     */
    public String getLocAddrIndex() {
        String locAddr=getLocAddress();
        if (!locAddr.equals("")){
            // Keeps everything up to and including the last dot, so "a.b.c.d" gives "a.b.c.". An
            // empty address from getLocAddress gives null instead.
            return locAddr.substring(0,locAddr.lastIndexOf(".")+1);
        }
        return null;
    }
    public String getLocDeviceName(){
        return Build.MODEL ;
    }
    /**
     * 获取本地内网ip
     * @return
     */
    public String getLocAddress() {
        String hostIp = "";
        Enumeration<NetworkInterface> nis = null;
        try {
            nis = NetworkInterface.getNetworkInterfaces();
            while (nis.hasMoreElements()) {
                NetworkInterface networkInterface = (NetworkInterface) nis.nextElement();
                Enumeration<InetAddress> ias = networkInterface.getInetAddresses();
                while (ias.hasMoreElements()) {
                    InetAddress st = (InetAddress) ias.nextElement();
                    // Each match overwrites hostIp, so when several non-loopback IPv4 addresses
                    // exist, the last one enumerated wins.
                    if (!st.isLoopbackAddress() && InetAddressUtils.isIPv4Address(st.getHostAddress())) {
                        hostIp = st.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // The method still returns hostIp, which is empty if nothing was found before the
            // error.
            Log.e("","获取本地ip地址失败");
            e.printStackTrace();
        }
        System.out.println("本机IP:"+hostIp);
        return hostIp;
    }

    /**
     * 扫描局域网内同网段的所有主机
     */
    public void scan() {
        ipPrefix = getLocAddrIndex();
        if (ipPrefix == null || ipPrefix.equals("")){
            // This toast runs on the calling thread, so scan must be called on a thread with a
            // Looper.
            Toast.makeText(this.context,"扫描失败，请检查wifi网络",Toast.LENGTH_LONG).show();
            return;
        }
        // Starts 256 threads at once, one per last octet 0..255, and returns right away. Results
        // arrive later through handler.
        for (int i = 0; i < 256; ++i) {
            final int scanIndex = i;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String cmd = pingCommand + ipPrefix + scanIndex;
                    String ipAddress = ipPrefix + scanIndex;
                    Process process = null;
                    try {
                        process = runtime.exec(cmd);
                        // waitFor blocks only this worker thread; an exit status of 0 means ping
                        // got a reply.
                        int status = process.waitFor(); // 退出值 当status ：0，等待子进程，正常退出
                        if (status == 0) { // 时，wait和waitpid 返回status 可获得子进程的终止状态，status 是整数，
                            // status == 0 ，ping同了。
                            System.out.println("连接成功"+ipAddress);
                            // The greeting is "scan", then this device's IP, then " ( model ) ".
                            // sendMsg returns null when the exchange fails.
                            String getRandomFileName = sendMsg(ipAddress,"scan"+getLocAddress()+" ( " + Build.MODEL+" ) "); // 根据IP连接是否终止获得连接状态
                            if(getRandomFileName!=null){
                                if(getRandomFileName.contains("OK")){
                                    System.out.println("服务器IP："+getRandomFileName.substring(8,getRandomFileName.length()));
                                    // The payload is the reply minus its first two characters, and
                                    // handler case 333 then drops six more.
                                    Message.obtain(handler, 333, getRandomFileName.substring(2,getRandomFileName.length())).sendToTarget(); // 发送消息
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        if (process != null) {
                            process.destroy();
                        }
                    }
                }
            }).start();
        }
    };
    /**给指定的主机发送消息
     * @param ipAddress 主机IP地址
     * @param msg 要发送的消息
     * @return 返回主机的反馈信息，失败时为null
     */
    public String sendMsg(String ipAddress, String msg) {
        Socket socket=null;
        PrintWriter printWriter=null;
        DataInputStream dataInputStream =null;
        String getRandomFileName = null;
        try {
            // The constructor connects at once. A refused connection or an unknown host jumps to
            // the catch, and the method returns null.
            socket = new Socket(ipAddress, serverPort);
            printWriter = new PrintWriter(socket.getOutputStream());
            // println ends the message with a line separator, so a peer that reads lines sees
            // exactly one message.
            printWriter.println(msg);// 发动消息
            printWriter.flush();
            // 接受服务器的反馈
            dataInputStream = new DataInputStream(socket.getInputStream());
            // readUTF expects a two-byte length followed by modified UTF-8, so the peer must reply
            // in DataOutputStream.writeUTF form.
            getRandomFileName = dataInputStream.readUTF();
            System.out.println("server 返回信息：" + getRandomFileName);
            Message.obtain(handler, 222, getRandomFileName).sendToTarget(); // 发送消息
        } catch (Exception e) {
            System.out.println("You are trying to connect to an unknown host!");
        }finally {
            if(socket!=null){
                try {
                    // Closing the socket also closes the writer's and reader's underlying streams.
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return getRandomFileName;
    }

}
