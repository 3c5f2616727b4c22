/*
 * Checks the transcript history: lines written through FileManager with a timestamp are flushed to
 * today's file, then found by walking CalendarActivity to FileListActivity to ChatMessageActivity.
 * Each step's intent is taken from Robolectric's record of started activities and fed to the next
 * activity. The list must show only today's files by name without extension, and the chat must
 * show each line's text and its HH:mm time.
 */
package com.renralio.wrisound;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renralio.wrisound.manager.FileManager;
import com.renralio.wrisound.ui.activity.CalendarActivity;
import com.renralio.wrisound.ui.activity.ChatMessageActivity;
import com.renralio.wrisound.ui.activity.FileListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TranscriptHistoryTest {
    private final List<String> written = new ArrayList<>();

    private void write(String text) {
        // The callback stores each written file's path; a failure throws so the test fails.
        FileManager.getInstance().appendLineWithTimestamp(text, new FileManager.FileOperationCallback() {
            @Override
            public void onSuccess(String filePath) {
                written.add(filePath);
            }

            @Override
            public void onFailure(Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks today on the calendar: its delegate tells the app's listener, as a tap on a day does. */
    private static void pickToday(CalendarView view) throws Exception {
        // Reaches the private listener through the view's delegate, because the test cannot tap a
        // day on the calendar.
        Field delegate = CalendarView.class.getDeclaredField("mDelegate");
        delegate.setAccessible(true);
        Object material = delegate.get(view);
        Field listener = material.getClass().getDeclaredField("mOnDateChangeListener");
        listener.setAccessible(true);
        Calendar today = Calendar.getInstance();
        ((CalendarView.OnDateChangeListener) listener.get(material)).onSelectedDayChange(view,
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    private static String text(RecyclerView list, int row, int id) {
        // Throws NullPointerException if the row is not laid out, since
        // findViewHolderForAdapterPosition then returns null.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void transcriptIsListedByDateAndShownLineByLine() throws Exception {
        write("hello there");
        write("second line");
        // Flushing writes the buffered lines, so the file exists and holds both lines before it is
        // read; written.get(0) also relies on onSuccess having run by then.
        FileManager.getInstance().flushAppendBuffer();
        File file = new File(written.get(0));
        // A file named for another day in the same folder must not appear in today's list, which
        // is why the count is 1.
        new File(file.getParentFile(), "2001-02-03_04-05-06.txt").createNewFile(); // another day's
        // In "[yyyy-MM-dd HH:mm:ss]" the date fills indices 1 to 10 and a space index 11, so
        // substring(12, 17) yields the five characters HH:mm of the second line.
        String time = Files.readAllLines(file.toPath()).get(1).substring(12, 17); // [yyyy-MM-dd HH:mm:ss]

        Activity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        pickToday(calendar.findViewById(R.id.calendarView));
        Intent toList = shadowOf(calendar).getNextStartedActivity();
        Activity files = Robolectric.buildActivity(FileListActivity.class, toList).setup().get();
        idle();
        RecyclerView fileList = files.findViewById(R.id.rv_file_list);
        assertEquals(1, fileList.getAdapter().getItemCount());
        String name = file.getName();
        // The list shows the file name with the part from the last dot removed.
        assertEquals(name.substring(0, name.lastIndexOf('.')), text(fileList, 0, R.id.tv_item_name));

        fileList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toChat = shadowOf(files).getNextStartedActivity();
        Activity chat = Robolectric.buildActivity(ChatMessageActivity.class, toChat).setup().get();
        idle();
        RecyclerView lines = chat.findViewById(R.id.rv_file_content);
        // Each written line becomes one row, in the order written.
        assertEquals(2, lines.getAdapter().getItemCount());
        assertEquals("hello there", text(lines, 0, R.id.tv_item_name));
        assertEquals("second line", text(lines, 1, R.id.tv_item_name));
        assertEquals(time, text(lines, 1, R.id.tv_item_time));
    }

    @Test
    public void fileWithoutExtensionIsListedByItsName() throws Exception {
        write("hello there");
        FileManager.getInstance().flushAppendBuffer();
        File file = new File(written.get(0));
        String name = file.getName().substring(0, file.getName().lastIndexOf('.'));
        // An extensionless file with the same base name sits beside today's file.
        new File(file.getParentFile(), name).createNewFile();
        Calendar today = Calendar.getInstance();
        Intent toList = new Intent().putExtra("year", today.get(Calendar.YEAR))
                .putExtra("month", today.get(Calendar.MONTH) + 1).putExtra("day", today.get(Calendar.DAY_OF_MONTH));
        Activity files = Robolectric.buildActivity(FileListActivity.class, toList).setup().get();
        idle();
        RecyclerView fileList = files.findViewById(R.id.rv_file_list);
        assertEquals(name, text(fileList, 0, R.id.tv_item_name));
        // Both files show the same name: the extensionless one has no dot to cut at, so its whole
        // name is shown.
        assertEquals(name, text(fileList, 1, R.id.tv_item_name));
    }
}
