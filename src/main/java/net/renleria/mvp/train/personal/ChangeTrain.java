package net.renleria.mvp.train.personal;

/**
 * Body of the call that creates or ends a training.
 */
public class ChangeTrain {
}
