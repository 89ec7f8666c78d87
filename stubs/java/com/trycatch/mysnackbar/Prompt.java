// Stand-in for TSnackbar's Prompt (com.trycatch.mysnackbar): the colour theme of a snackbar.
package com.trycatch.mysnackbar;

public enum Prompt {
    WARNING(0xFFFFA726);

    final int backgroundColor;

    Prompt(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
