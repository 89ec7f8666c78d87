/*
 * Classifies a point given in court units. getFalg returns -1 off the court, 3 beyond the
 * three-point line and 2 inside it. IsPenaltyArea tests the half of the penalty circle away from
 * the baseline.
 */
package net.renleria.mvp.train.personal;

public class BaskettabllPointUtil {

    /**
     * 判断坐标是否在禁区半圆内（圆心 5.8, 7.5，半径 1.8）
     */
    public static boolean IsPenaltyArea(float x, float y) {

        boolean flag = false;

        // The strict bounds keep only x above the centre, so (5.8, 7.5) returns false, while (6.5,
        // 7.5) gives 0.49 - 3.24 < 0 and returns true.
        if (5.8 < x && x < 7.6) {
            if (5.7 < y && y < 9.3) {
                if (Math.pow((x - 5.8), 2.0) + Math.pow((y - 7.5), 2.0) - (Math.pow(1.8, 2.0)) <= 0d) {

                    flag = true;

                }
            }
        }
        return flag;
    }

    /**
     * 超出场地范围返回 -1
     */
    public static int getFalg(float x, float y) {

        if (x < 0 || y < 0 || x > 14 || y > 15) {

            return -1;

        }

        int num = 0; //判断在内线还是三分线 2为内线  3为三分线。

        if ((y >= 0.9d && y <= 14.1d) && (x < 3f)) {

            num = 2;

        } else if (x <= 3f) {

            if (y >= 0.9d && y <= 14.1d) {

                num = 2;

            } else {

                num = 3;

            }
        } else {

            // When x is above 3, the line is a circle of radius 6.75 around (1.575, 7.5). For
            // example, (10, 7.5) gives 70.98 - 45.56 > 0, so 3, and (5, 7.5) gives 11.73 - 45.56 <
            // 0, so 2.
            Double c = Math.pow((x - 1.575d), 2.0d) + Math.pow((y - 7.5d), 2.0d) - Math.pow(6.75d, 2.0d);

            if (c > 0) {

                num = 3;

            } else {

                num = 2;

            }

        }
        return num;
    }
}
