/*
 * Builds a collapsing table on the shared window and checks which rows the adapter lays out as
 * sections open and close. Each test calls loadedTable first. It starts a BaseWindow, puts a new
 * UIView on the shared window, loads the content controller and keeps the RecyclerView that titles
 * reads later. Sections come from section(), each collapsible with a given number of items.
 * createAdapter turns the data controller's sections into rows. titles runs the main looper for a
 * second and then reads each laid-out cell's title.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.tableview.collapsing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.branotor.genericviews.activities.application.viewarchitecture.BaseWindow;
import com.branotor.branotor.genericviews.activities.application.viewarchitecture.tableview.TableObject;
import com.branotor.branotor.genericviews.activities.application.viewarchitecture.tableview.UITableView;
import com.branotor.branotor.genericviews.activities.application.viewarchitecture.tableview.UITableViewCell;
import com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview.UIView;
import com.branotor.branotor.genericviews.viewholders.ListTableViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollapsingTableViewContentControllerTest {

    /**
     * Set by loadedTable and read by titles, so titles only works after loadedTable has run.
     */
    private RecyclerView recyclerView;

    @Test
    public void showsTheSectionsAndCollapsesOnSelection() {
        CollapsingTableViewContentController contentController = loadedTable();
        CollapsingTableViewDataController dataController = new CollapsingTableViewDataController();
        dataController.getSections().add(section("Tires", 2, true));
        dataController.getSections().add(section("Body", 3, false));
        contentController.createAdapter(dataController);
        // Tires is open with 2 rows that carry no object and show empty titles; Body is closed: 1
        // + 2 + 1 = 4 rows.
        assertEquals(List.of("Tires", "", "", "Body"), titles());

        // Only one section is open at a time: opening Body closes Tires.
        recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Tires closes to its header and Body opens with its 3 rows: 1 + 1 + 3 = 5.
        assertEquals(List.of("Tires", "Body", "", "", ""), titles());

        // Position 1 is now the open Body header; tapping it closes Body and leaves only the two
        // headers.
        recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(List.of("Tires", "Body"), titles());
    }

    @Test
    public void anOpenSectionsRowsShowTheirTitles() {
        CollapsingTableViewContentController contentController = loadedTable();
        CollapsingTableViewDataController dataController = new CollapsingTableViewDataController();
        TableObject.Section tires = section("Tires", 1, true);
        ((TableObject.Item) tires.items.get(0)).object = new ListTableViewHolder.ListCellData("Tread depth");
        dataController.getSections().add(tires);
        contentController.createAdapter(dataController);
        assertEquals(List.of("Tires", "Tread depth"), titles());
    }

    /**
     * A table on the shared window, its content controller loaded.
     */
    private CollapsingTableViewContentController loadedTable() {
        // A BaseWindow is built and started before the shared window is used.
        Robolectric.buildActivity(BaseWindow.class).setup();
        UIView view = new UIView();
        UIView.getSharedWindow().setContentView(view);
        CollapsingTableViewContentController contentController = new CollapsingTableViewContentController(view);
        contentController.load();
        // The table is the view's first child once load has run; its RecyclerView is kept for
        // titles.
        recyclerView = ((UITableView) view.getChildAt(0)).getView();
        return contentController;
    }

    private TableObject.Section section(String title, int rows, boolean expanded) {
        TableObject.Section section = new TableObject.Section();
        section.object = new TableObject.SectionData(title);
        for (int i = 0; i < rows; i++) {
            section.items.add(new TableObject.Item());
        }
        // Every section made here can collapse, and isExpanded sets its starting state.
        section.setCollapsable(true);
        section.isExpanded = expanded;
        return section;
    }

    /**
     * The titles the laid out cells show, by adapter position.
     */
    private List<String> titles() {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // every row must be on screen once the looper has idled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> titles = new ArrayList<>();
        for (int position = 0; position < recyclerView.getAdapter().getItemCount(); position++) {
            UITableViewCell cell = (UITableViewCell) recyclerView.findViewHolderForAdapterPosition(position).itemView;
            titles.add(cell.titleLabel.getText());
        }
        return titles;
    }
}
