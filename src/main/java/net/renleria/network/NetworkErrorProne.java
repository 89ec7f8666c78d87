package net.renleria.network;

/**
 * 实现此接口的UI模块，可以获知网络错误
 */
public interface NetworkErrorProne {
    /**
     * 当有一个网络请求失败时，执行的处理方法
     *
     * @param cause 异常原因，可能是网络异常，也可能是响应异常
     */
    void onNetworkError(Throwable cause);
}
