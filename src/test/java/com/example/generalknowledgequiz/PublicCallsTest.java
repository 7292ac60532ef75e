/*
 * Calls app code directly rather than through a screen: the hint dialog in Constant, the shipped
 * question database through DatabaseAccess, and the multiplication sets that RandomData builds.
 * Every test runs on Robolectric's application context and checks against the rows and resources
 * the app ships with.
 */
package com.example.generalknowledgequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.example.generalknowledgequiz.database.DatabaseAccess;
import com.example.generalknowledgequiz.model.DataModel;
import com.example.generalknowledgequiz.ui.TestSupport;
import com.example.generalknowledgequiz.util.Constant;
import com.example.generalknowledgequiz.util.RandomData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void hintDialogShowsTheImageOfTheIdAndTellsItsCaller() {
        MainActivity home = TestSupport.home();
        AtomicBoolean told = new AtomicBoolean();
        // Hint id 2 picks the picture, and the test watches the callback to learn that the dialog
        // reported back.
        Constant.showHintDialog(home, 2, () -> told.set(true));
        AlertDialog hint = TestSupport.dialog();
        BitmapDrawable image = (BitmapDrawable) ((ImageView) hint.findViewById(R.id.imageView)).getDrawable();
        // The picture shown must be a bitmap 96 pixels wide.
        assertEquals(96, image.getBitmap().getWidth());
        // Tapping OK must both run the caller's callback and close the dialog.
        hint.findViewById(R.id.btn_ok).performClick();
        assertTrue(told.get());
        assertFalse(hint.isShowing());
    }

    @Test
    public void databaseCallsReadTheShippedRows() {
        DatabaseAccess database = DatabaseAccess.getInstance(context);
        database.open();
        assertEquals("A day on Venus is longer than its year.", database.getInfoFromId(1));
        // For an id with no row, the info text comes back null, but getCatId gives 1 for the same
        // missing id.
        assertNull(database.getInfoFromId(99));
        int id = database.getRandomId();
        assertTrue(id >= 1 && id <= 4);
        assertEquals(2, database.getCatId(3));
        assertEquals(1, database.getCatId(99));
        assertEquals("circle.png", database.getImage(1));
        assertEquals("Area of a square = side × side", database.getSolution(2));
        database.close();
    }

    private static String question(int a, int b) {
        return a + " × " + b + " = ?";
    }

    @Test
    public void multiplicationSetsHoldTheirProducts() {
        for (DataModel data : RandomData.getData(context)) {
            // Questions have the form "a × b = ?". Removing " = ?" and splitting on " × " gives
            // both factors. For example, "3 × 4 = ?" must have answer "12" and option_1 "22".
            String[] factors = data.question.replace(" = ?", "").split(" × ");
            int answer = Integer.parseInt(factors[0]) * Integer.parseInt(factors[1]);
            assertEquals(String.valueOf(answer), data.answer);
            assertEquals(String.valueOf(answer + 10), data.option_1);
        }
        List<DataModel> table = RandomData.getTrickData(context);
        assertEquals(10, table.size());
        assertTrue(table.get(9).question.endsWith(" × 10 = ?"));
    }

    @Test
    public void getTableDataCyclesFromTheSecondQuestion() {
        // Table 3 from 10 starts one past the start and wraps around: question 0 is 3 × 11,
        // question 3 is 3 × 14, question 4 goes back to 3 × 10, and question 5 is 3 × 11 again,
        // with option_1 "36".
        List<DataModel> data = RandomData.getTableData(context, 3, 10);
        assertEquals(Constant.DEFAULT_QUESTION, data.size());
        assertEquals(question(3, 11), data.get(0).question);
        assertEquals(question(3, 14), data.get(3).question);
        assertEquals(question(3, 10), data.get(4).question);
        assertEquals(question(3, 11), data.get(5).question);
        assertEquals("36", data.get(5).option_1);

        // After the exercise size is set to 6, the next set has six questions; from 0 it starts at
        // 3 × 2 and reaches 3 × 1 at question 3.
        Constant.setExerciseSize(context, 6);
        data = RandomData.getTableData(context, 3, 0);
        assertEquals(6, data.size());
        assertEquals(question(3, 2), data.get(0).question);
        assertEquals(question(3, 1), data.get(3).question);
        // From 96, the set repeats and holds only four distinct question texts.
        assertEquals(4, RandomData.getTableData(context, 3, 96).stream().map(d -> d.question).distinct().count());
    }
}
