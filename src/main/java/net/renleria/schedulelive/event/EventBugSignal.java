/*
 * Groups string signal names for game, training, payment and worker changes. The fields are static
 * but not final, so any code can reassign them, and a comparison against one sees its current
 * value. workerCreate is upper case, unlike the rest.
 */
package net.renleria.schedulelive.event;

public class EventBugSignal {

    public static String gameStart = "game_start";

    static public String gameFinish = "game_finish";

    static public String gameForfeit = "game_forfeit";

    static public String gameCreate = "game_create";

    static public String personTrainFinish = "person_train_finish";

    static public String teamTrainFresh = "team_train_fresh";

    static public String gameError = "game_error";

    static public String gameDelete = "game_delete";

    static public String payResult = "pay_result";

    static public String workerCreate = "WORKER_CREATE";

}
