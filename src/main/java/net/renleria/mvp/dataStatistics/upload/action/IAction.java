package net.renleria.mvp.dataStatistics.upload.action;

/**
 * One recorded change of a live schedule. ActionManager stores it as a LiveAction row under
 * target, targetId and operation with encodePayload as its payload; the upload queue decodes
 * that row back into an action and calls process with the row id.
 */
public interface IAction {

    byte[] encodePayload();

    void process(long id);

    String target();

    long targetId();

    String operation();
}
