/*
 * Base for actions whose payload is serialised to JSON with Gson and turned into bytes in the
 * platform default charset. Its process step does nothing.
 */
package net.renleria.mvp.dataStatistics.upload.action;

import com.google.gson.Gson;

public abstract class JsonEncodeAction<T> implements IAction {
    @Override
    public byte[] encodePayload() {
        return new Gson().toJson(getPayload()).getBytes();
    }

    @Override
    public void process(long id) {
    }

    public abstract T getPayload();
}
