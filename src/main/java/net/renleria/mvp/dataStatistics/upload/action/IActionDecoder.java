package net.renleria.mvp.dataStatistics.upload.action;

/**
 * Turns the stored payload of a LiveAction back into its action (see Decoders.of).
 */
public interface IActionDecoder {

    IAction decode(byte[] payload);
}
