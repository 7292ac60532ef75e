/*
 * Builds multiplication questions as DataModel entries. Each entry has the text "n1, multiply
 * sign, n2, equals sign" from string resources, the product as the answer, and three wrong options
 * at fixed offsets from it. getData draws both factors at random, getTrickData fixes one random
 * factor over multipliers 1 to 10, and getTableData walks one table from a start multiplier and
 * repeats entries to fill the exercise count.
 */
package com.example.generalknowledgequiz.util;

import android.content.Context;
import android.util.Log;

import com.example.generalknowledgequiz.R;
import com.example.generalknowledgequiz.model.DataModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RandomData {
    public static List<DataModel> getData(Context context) {
        List<DataModel> data = new ArrayList<>();
        String que, ans_, op1, op2, op3;
        int ans, o1, o2, o3;
        for (int i = 0; i < 10; i++) {
            // Each factor is in 1..10, so answers range from 1 to 100; for 3 and 4 the answer is
            // 12 and the options are 22, 7 and 17.
            Random r = new Random();
            int n1 = r.nextInt(10) + 1;
            int n2 = r.nextInt(10) + 1;
            ans = n1 * n2;
            o1 = ans + 10;
            o2 = ans - 5;
            o3 = ans + 5;
            que = n1 + context.getString(R.string.str_mulitple_sign) + n2 + context.getString(R.string.str_equal_sign);
            ans_ = String.valueOf(ans);
            op1 = String.valueOf(o1);
            op2 = String.valueOf(o2);
            op3 = String.valueOf(o3);
            data.add(new DataModel(que, ans_, op1, op2, op3));
        }
        return data;
    }

    public static List<DataModel> getTableData(Context context, int n, int num) {
        List<DataModel> data = new ArrayList<>();
        List<DataModel> data1 = new ArrayList<>();
        String que, ans_, op1, op2, op3;
        int ans, o1, o2, o3, n1, n2;
        int j = 0;
        // Picks how many distinct questions to build: num 0 to 2 gives 4, 3 to 95 gives 5, and
        // above 95 gives 4; for example, num 10 gives 5.
        int size = num > 2 ? (num > 95 ? 4 : 5) : 4;
        for (int i = 0; i < size; i++) {
            n1 = n;
            // With num 0 the multipliers run 1..size, otherwise num..num+size-1; for n 7 and num 0
            // the questions are 7×1 to 7×4, and for num 10 they are 7×10 to 7×14.
            n2 = num == 0 ? i + 1 : num + i;
            ans = n1 * n2;
            // Options here use the offsets +3, -2 and +5; for 7×2 = 14 they are 17, 12 and 19.
            o1 = ans + 3;
            o2 = ans - 2;
            o3 = ans + 5;
            que = n1 + context.getString(R.string.str_mulitple_sign) + n2 + context.getString(R.string.str_equal_sign);
            ans_ = String.valueOf(ans);
            op1 = String.valueOf(o1);
            op2 = String.valueOf(o2);
            op3 = String.valueOf(o3);
            data.add(new DataModel(que, ans_, op1, op2, op3));
        }
        // j is incremented before its first use, so the output cycles from data[1]. With size 4
        // and 6 exercises the order is 1, 2, 3, 0, 1, 2. The length always equals
        // Constant.getExerciseSize.
        for (int i = 0; i < Constant.getExerciseSize(context); i++) {
            if (j < size - 1) {
                j++;
                data1.add(data.get(j));
            } else {
                j = 0;
                data1.add(data.get(j));
            }
        }
        Log.e("Constant", "" + Constant.getExerciseSize(context));
        return data1;
    }

    public static List<DataModel> getTrickData(Context context) {
        List<DataModel> data = new ArrayList<>();
        Random r = new Random();
        String que, ans_, op1, op2, op3;
        int n1, n2, ans, o1, o2, o3;
        // n1 is drawn once, so all ten questions share it and n2 runs 1 to 10 in order; with n1 6
        // the answers are 6, 12, and so on up to 60.
        n1 = r.nextInt(10) + 1;
        for (int i = 0; i < 10; i++) {
            n2 = i + 1;
            ans = n1 * n2;
            o1 = ans + 10;
            o2 = ans - 5;
            o3 = ans + 5;
            que = n1 + context.getString(R.string.str_mulitple_sign) + n2 + context.getString(R.string.str_equal_sign);
            ans_ = String.valueOf(ans);
            op1 = String.valueOf(o1);
            op2 = String.valueOf(o2);
            op3 = String.valueOf(o3);
            data.add(new DataModel(que, ans_, op1, op2, op3));
        }
        return data;
    }

}
