/*
 * Both methods always throw IllegalStateException with the given Intent or Bundle added to the
 * message, so they never return normally.
 */
package net.renleria;

import android.content.Intent;
import android.os.Bundle;

public class Throw {

    public static void intentMissingArgs(Intent args){
        throw  new IllegalStateException("Intent missing args. " + args);
    }

    public static void missingArgs(Bundle bundle){
        throw  new IllegalStateException("Intent missing args. " + bundle);
    }

}
