/*
 * Tests the department user's site list, site detail and nursery stock screens against the server
 * from WithStandIn. Before each test, departmentUser writes a department login into the shared
 * session. openSites opens the site list through the after-login drawer and waits for its three
 * rows with no dialog left showing. options, choose and awaitSites drive the range, tehsil and
 * block pickers, each a dialog of choices. awaitSites then waits until the list holds the given
 * names in order, or shows the no-record view when no names are given.
 */
package app.bradarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import app.bradarel.activity.Activity_Add_Location;
import app.bradarel.activity.After_Registration_Drawer_Activity;
import app.bradarel.activity.Department_Edit_Plantation;
import app.bradarel.activity.Nursery_Stock_Activity;
import app.bradarel.constants.AppSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Department sites, a site and nursery stock, as the department user 101 of the seed. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DepartmentTest extends WithStandIn {

    /**
     * Runs before each test; the values match the department login that AccountTest asserts: user
     * 101, type D, district 5, department 3.
     */
    @Before
    public void departmentUser() {
        AppSession session = new AppSession(RuntimeEnvironment.getApplication());
        session.setLogin(true);
        session.setUser("101");
        session.setUserType("D");
        session.setDistrictId("5");
        session.setDepartmentId("3");
    }

    /**
     * Sets up the after-login drawer and fires a menu item directly; callers pass the drawer to
     * follow to reach the screen it started.
     */
    private After_Registration_Drawer_Activity open(int item) {
        After_Registration_Drawer_Activity drawer = Robolectric.buildActivity(After_Registration_Drawer_Activity.class).setup().get();
        ((NavigationView) drawer.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return drawer;
    }

    private Activity_Add_Location openSites() {
        Activity_Add_Location sites = follow(open(R.id.nav_locations), Activity_Add_Location.class);
        // Also waits until no shown dialog is still showing, because options and choose read
        // ShadowDialog.getLatestDialog and would otherwise find an earlier dialog.
        await(() -> rows(sites, R.id.rv_list) == 3 && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        return sites;
    }

    /** Opens a filter picker; the texts of its choices. */
    private static List<String> options(Activity_Add_Location sites, int picker) {
        // The picker's dialog is read at once after the click, without a wait.
        sites.findViewById(picker).performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_item);
        List<String> texts = new ArrayList<>();
        // Reads every adapter position, so All at position 0 is included, as the picker test
        // shows.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(row(list, i), R.id.tv_text));
        }
        return texts;
    }

    /**
     * Reopens the picker through options to find the position of the exact text, then clicks that
     * row in the same dialog; choices must be spelled as the dialog shows them.
     */
    private static void choose(Activity_Add_Location sites, int picker, String choice) {
        int position = options(sites, picker).indexOf(choice);
        row((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.list_item), position).performClick();
    }

    /**
     * Passes when the visible list holds exactly the given names in order, compared on
     * title_from_address.
     */
    private static void awaitSites(Activity_Add_Location sites, String... names) {
        await(() -> {
            // A hidden list or a wrong row count fails, unless no names were expected and the
            // no-record view shows.
            if (sites.findViewById(R.id.rv_list).getVisibility() != View.VISIBLE || rows(sites, R.id.rv_list) != names.length) {
                return names.length == 0 && sites.findViewById(R.id.no_record).getVisibility() == View.VISIBLE;
            }
            for (int i = 0; i < names.length; i++) {
                if (!names[i].equals(text(row(sites, R.id.rv_list, i), R.id.title_from_address))) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * Filters narrow the three sites: a range leaves two, and a tehsil on top leaves one and shows
     * in the tehsil label. Tapping that row opens its edit screen with SiteId 1.
     */
    @Test
    public void sitesLoadAndRangeAndTehsilChoicesFilterThem() {
        Activity_Add_Location sites = openSites();
        // Department users see the range, tehsil and block bar and no add button.
        assertEquals(View.VISIBLE, sites.findViewById(R.id.ll_rtb).getVisibility());
        assertEquals(View.GONE, sites.findViewById(R.id.add_location).getVisibility());
        assertEquals("5000", text(row(sites, R.id.rv_list, 0), R.id.numberplants));
        choose(sites, R.id.ll_range, "लखनऊ रेंज");
        awaitSites(sites, "कुकरैल वन क्षेत्र", "बख्शी का तालाब ग्राम सभा");
        choose(sites, R.id.ll_tehsil, "सदर तहसील");
        awaitSites(sites, "कुकरैल वन क्षेत्र");
        assertEquals("सदर तहसील", text(sites.getWindow().getDecorView(), R.id.tv_tehsil));
        row(sites, R.id.rv_list, 0).performClick();
        Department_Edit_Plantation site = follow(sites, Department_Edit_Plantation.class);
        assertEquals("1", site.getIntent().getStringExtra("SiteId"));
    }

    /**
     * Checks each picker's choices, then that filters combine. A range plus a block from another
     * range gives no site, and setting the range back to All clears only the range: the block's
     * one site remains and the range label returns to its plain text.
     */
    @Test
    public void pickersSplitRangesTehsilsAndBlocksAndAllClearsAFilter() {
        Activity_Add_Location sites = openSites();
        assertEquals(List.of("All", "लखनऊ रेंज", "मोहनलालगंज रेंज"), options(sites, R.id.ll_range));
        assertEquals(List.of("All", "सदर तहसील", "बख्शी का तालाब तहसील"), options(sites, R.id.ll_tehsil));
        assertEquals(List.of("All", "चिनहट ब्लॉक", "सरोजनी नगर ब्लॉक", "बख्शी का तालाब ब्लॉक"), options(sites, R.id.ll_block));
        // Closes the block picker that the last options call left open.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_iv).performClick();

        choose(sites, R.id.ll_range, "लखनऊ रेंज");
        choose(sites, R.id.ll_block, "सरोजनी नगर ब्लॉक");
        awaitSites(sites);
        choose(sites, R.id.ll_range, "All");
        awaitSites(sites, "सरोजनी नगर नहर पटरी");
        assertEquals("रेंज", text(sites.getWindow().getDecorView(), R.id.tv_range));

        // After a tehsil choice the block label shows its plain text again, and the block picker
        // offers only All and that tehsil's one block.
        choose(sites, R.id.ll_tehsil, "बख्शी का तालाब तहसील");
        awaitSites(sites, "बख्शी का तालाब ग्राम सभा");
        assertEquals("ब्लॉक", text(sites.getWindow().getDecorView(), R.id.tv_block));
        click(sites, R.id.ll_block);
        // Waits for the dialog and its list before reading the two entries.
        await(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.list_item) != null);
        RecyclerView blocks = ShadowDialog.getLatestDialog().findViewById(R.id.list_item);
        assertEquals(2, blocks.getAdapter().getItemCount());
        assertEquals("बख्शी का तालाब ब्लॉक", text(row(blocks, 1), R.id.tv_text));
    }

    /**
     * A refused site-list request ends in the network toast instead of rows.
     */
    @Test
    public void aRefusedSiteListEndsWithTheNetworkToast() throws Exception {
        refuse("GETDepartmentWiseSiteDetailsFor");
        follow(open(R.id.nav_locations), Activity_Add_Location.class);
        awaitToast("कृपया अपना नेटवर्क कनेक्शन देखें !! ");
    }

    /**
     * Opens the first site and checks its labelled fields, removes its one photo with the cross,
     * and finishes the screen through the back image.
     */
    @Test
    public void siteShowsItsDetailsAndPhotosAndACrossRemovesOne() {
        Activity_Add_Location sites = openSites();
        row(sites, R.id.rv_list, 0).performClick();
        Department_Edit_Plantation site = follow(sites, Department_Edit_Plantation.class);
        View screen = site.getWindow().getDecorView();
        assertEquals("कुकरैल वन क्षेत्र", text(screen, R.id.tv_location_name));
        assertEquals("रेंज: लखनऊ रेंज", text(screen, R.id.tv_range));
        assertEquals("क्षेत्रफल: 12.5", text(screen, R.id.tv_area));
        assertEquals("संपर्क व्यक्ति: अजय सिंह", text(screen, R.id.tv_contact_person));
        assertEquals("संपर्क नंबर: 9811100111", text(screen, R.id.tv_contact_number));
        assertEquals("लक्ष्य: 5000", text(screen, R.id.tv_target));
        // Two waits: first the adapter holds one item, then the row is laid out with its image
        // set, so the cross exists and the photo has loaded.
        await(() -> rows(site, R.id.rv_gallery) == 1);
        RecyclerView gallery = site.findViewById(R.id.rv_gallery);
        await(() -> gallery.getChildCount() == 1 && ((ImageView) gallery.getChildAt(0).findViewById(R.id.zoomView)).getDrawable() != null);
        gallery.getChildAt(0).findViewById(R.id.cancel_iv).performClick();
        // Removal is checked at once, without a wait.
        assertEquals(0, rows(site, R.id.rv_gallery));
        click(site, R.id.bck_img);
        assertTrue(site.isFinishing());
    }

    /**
     * Picks each of the two nurseries in turn on one screen; after both, only the second nursery's
     * single species row remains, so the list is replaced rather than extended.
     */
    @Test
    public void nurseryStockListsTheChosenNurserysSpecies() {
        Nursery_Stock_Activity stock = follow(open(R.id.nav_nursery), Nursery_Stock_Activity.class);
        for (String[] nursery : new String[][]{{"कुकरैल पौधशाला", "नीम", "1500"}, {"चिनहट पौधशाला", "आम", "960"}}) {
            click(stock, R.id.select_nursery);
            await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.list_item) instanceof ListView);
            ListView nurseries = ShadowDialog.getLatestDialog().findViewById(R.id.list_item);
            assertEquals(2, nurseries.getCount());
            // The position comes from the first item's text, so either order of the two nurseries
            // works.
            int position = nursery[0].equals(nurseries.getItemAtPosition(0)) ? 0 : 1;
            // A null view still fires the list's item-click listener for that position.
            nurseries.performItemClick(null, position, position);
            // Also waits on the species name, so the second round can't pass on the first
            // nursery's rows.
            await(() -> rows(stock, R.id.rv_list) > 0 && nursery[1].equals(text(row(stock, R.id.rv_list, 0), R.id.tv_prajati)));
            assertEquals(nursery[2], text(row(stock, R.id.rv_list, 0), R.id.tv_count));
            assertEquals(nursery[0], text(stock.getWindow().getDecorView(), R.id.select_nursery));
        }
        assertEquals(1, rows(stock, R.id.rv_list));
    }
}
