package net.renleria.mvp.dataStatistics.bigScreen;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;

import net.renleria.assistant.R;
import net.renleria.util.MainThreadPostUtils;
import net.renleria.util.ThreadPool;

/**
 * 测试局域网连接
 */
public class LocalActivity extends Activity {

    @BindView(R.id.tv_id_name)
    public TextView tvName;

    /**
     * Shared between the UI thread and the listener thread. Swaps and closes are done while
     * holding the activity's lock.
     */
    public MulticastSocket socket;
    /**
     * Reset to false each time listening starts and set to true only by onConnected.
     */
    private boolean connected;
    private TimeCountUtil timeCounter;
    private String serverIp;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local);
        ButterKnife.bind(this);
        // Counts 4 seconds in 1-second ticks. If no announcement arrives first, it ends by showing
        // the failure text.
        timeCounter = new TimeCountUtil(4 * 1000, 1000, tvName);
    }

    private void startListening() {
        System.out.println("LocalActivity局域网:====开启监听");
        connected = false;
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final MulticastSocket listenSocket;
                    // Closing any previous socket before binding a new one frees port 31540 for
                    // this listener.
                    synchronized (LocalActivity.this) {
                        if (socket != null) {
                            socket.close();
                            socket = null;
                        }
                        listenSocket = new MulticastSocket(31540);
                        socket = listenSocket;
                    }
                    // Binds the multicast membership to the interface of the local host address,
                    // unless that interface is missing or is a loopback.
                    NetworkInterface ni = NetworkInterface.getByInetAddress(InetAddress.getLocalHost());
                    if (ni != null && !ni.isLoopback()) {
                        listenSocket.setNetworkInterface(ni);
                    }
                    InetAddress inetAddress = InetAddress.getByName("239.0.0.1");
                    listenSocket.joinGroup(inetAddress);
                    byte[] packetByte = new byte[1024];
                    // Starting the countdown here restarts it for each listening attempt.
                    if (null != timeCounter) {
                        timeCounter.start();
                    }
                    // receive() blocks with no timeout, so this loop ends only on a "renleria"
                    // payload or when closing the socket makes receive throw. Other payloads are
                    // ignored.
                    while (true) {
                        DatagramPacket packet = new DatagramPacket(packetByte, packetByte.length);
                        listenSocket.receive(packet);
                        // Copies only the received length, so bytes left from a longer earlier
                        // packet in the shared buffer are not included in the text.
                        byte[] responseByte = new byte[packet.getLength()];
                        System.arraycopy(packetByte, 0, responseByte, 0, packet.getLength());
                        System.out.println("LocalActivity局域网:====" + packet.getAddress());
                        String resp = new String(responseByte);
                        System.out.println("LocalActivity局域网:====" + resp);
                        if (TextUtils.equals(resp, "renleria")) {
                            synchronized (LocalActivity.this) {
                                // A listener whose socket has since been replaced by a newer
                                // attempt does not report its result; it only returns.
                                if (socket == listenSocket) {
                                    handleServerAddress(packet.getAddress());
                                }
                            }
                            return;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 处理服务器地址
     */
    private void handleServerAddress(InetAddress address) {
        // Resolves the host name on the listener thread, and only the resulting string is handed
        // to the main thread.
        final String hostName = address.getHostName();
        MainThreadPostUtils.post(() -> onConnected(hostName));
        sendCloseSignal(address);
    }

    /**
     * 发送关闭消息并关闭Socket
     */
    private void sendCloseSignal(InetAddress address) {
        byte[] datas = "close".getBytes();
        DatagramPacket datagramPacket = new DatagramPacket(datas, datas.length);
        datagramPacket.setAddress(address);
        datagramPacket.setPort(50082);
        try {
            // Sends through the field socket, which here is the listener's own socket because the
            // caller holds the lock and has checked this.
            socket.send(datagramPacket);
            System.out.println("LocalActivity局域网:====返回关闭信息");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The socket is closed whether or not the send succeeded, so each successful discovery
            // ends listening.
            if (socket != null) {
                socket.close();
            }
        }
    }

    /**
     * 通信成功，连接到Socket成功
     */
    private void onConnected(String serverIp) {
        // An empty host name is ignored and the countdown keeps running toward the failure
        // message.
        if (!TextUtils.isEmpty(serverIp)) {
            connected = true;
            this.serverIp = serverIp;
            tvName.setText("通信成功，IP:" + serverIp);
            sendTestData(serverIp);
            System.out.println("LocalActivity局域网:====通信接口==http://" + serverIp + ":31540");
            // Cancelling stops onFinish from overwriting the success text.
            timeCounter.cancel();
        }
    }

    public void sendTestData(String serverIp) {
    }

    public class TimeCountUtil extends CountDownTimer {

        private TextView label;
        private long totalMillis;

        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeCountUtil(long millisInFuture, long countDownInterval, TextView label) {
            super(millisInFuture, countDownInterval);
            this.label = label;
            this.totalMillis = millisInFuture;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows elapsed rather than remaining time: with 4000 ms total and 2990 ms left, (4000
            // - 2990) / 1000 = 1, so the label reads "加载1s".
            int loadSeconds = (int) ((totalMillis - millisUntilFinished) / 1000);
            label.setText("加载" + loadSeconds + "s");
        }

        @Override
        public void onFinish() {
            label.setText("通信失败，请检查大屏是否开启了广播");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("局域网测试联调");
        MobclickAgent.onPause(this);
        // Closing here unblocks receive() on the listener thread with an exception, which ends its
        // loop.
        synchronized (this) {
            if (socket != null) {
                socket.close();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("局域网测试联调");
        MobclickAgent.onResume(this);
        startListening();
    }

    @OnClick({R.id.btn_debugging, R.id.btn_send_data, R.id.btn_back})
    public void choiceButton(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_debugging:
                // Starts a new listener only when no socket exists or the current one is closed.
                if (null != socket && !socket.isClosed()) {
                    Toaster.show("局域网ip监听中");
                } else {
                    startListening();
                }
                break;
            case R.id.btn_send_data:
                // Sets serverIp and calls sendTestData only when no connection has been reported
                // yet.
                serverIp = "192.168.1.138";
                if (!TextUtils.isEmpty(serverIp) && !connected) {
                    sendTestData(serverIp);
                }
                break;
        }
    }


    /**
     * 将字体缩放固定为1
     */
    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {//非默认值
            configuration.fontScale = 1;
            // Runs on every call whose scale is not 1, so resources created afterwards also use
            // the unscaled font size.
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {//设置字体大小不跟随系统设置字体变化
        if (newConfig.fontScale != 1) {
            // Reapplies the fixed scale before the superclass handles the new configuration.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

}
