package net.renleria.framework.data.repository;

/**
 * Hands a request's data and its NetState to the callback given at construction.
 */
public class DataResult<T> {

    public interface Result<T> {
        void onResult(T data, NetState netState);
    }

    private final Result<T> result;

    public DataResult(Result<T> result) {
        this.result = result;
    }

    public void setResult(T data, NetState netState) {
        result.onResult(data, netState);
    }
}
