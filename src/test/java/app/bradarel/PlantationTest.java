/*
 * Exercises the public user's location list and the new-entry and edit-entry screens against the
 * server from WithStandIn, with device services replaced. StreetGeocoder answers every position
 * with one two-line address, and publicUserWithGps grants location, camera and storage permissions
 * and sets a GPS fix. Photos pass through played external apps. startCamera registers a camera
 * activity and writes a picture to the URI the screen offers, addGalleryPhoto answers the gallery
 * pick, and crop answers the crop request that follows by writing the picture to its output file.
 * post calls the server directly; savedLocation uses it to create a fresh location with two
 * species counts, because seeded location 900 is read-only.
 */
package app.bradarel;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.bradarel.activity.Activity_Add_Location;
import app.bradarel.activity.After_Registration_Drawer_Activity;
import app.bradarel.activity.Edit_Plantation_Entries_Activity;
import app.bradarel.activity.Plantation_Entries_Activity;
import app.bradarel.constants.AppSession;
import app.bradarel.constants.Cons;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Locations list, new plantation entry and edit entry, as the public user 201 of the seed. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PlantationTest.StreetGeocoder.class)
public class PlantationTest extends WithStandIn {
    /**
     * The Robolectric application shared with the screens, so the permissions, files, package
     * manager and session set here are what they see.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The device's geocoder: one address for any position. */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        /**
         * Takes over Geocoder.getFromLocation for every test through the class's Config, ignoring
         * the coordinates and maxResults. The entry screen joins the two lines with a comma, as
         * the location-field assertions show.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, "गोमती नगर");
            address.setAddressLine(1, "लखनऊ");
            return Collections.singletonList(address);
        }
    }

    /**
     * Runs before each test: a logged-in public user 201, all five permissions granted, GPS
     * enabled and a last known fix.
     */
    @Before
    public void publicUserWithGps() {
        AppSession session = new AppSession(app);
        session.setLogin(true);
        session.setUser("201");
        session.setUserType("P");
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        LocationManager manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // Eight decimals here; the screen shows 26.846712, six places, as the position assertions
        // expect.
        location.setLatitude(26.84671234);
        // Shown unchanged as 80.9462, since it has fewer than six places.
        location.setLongitude(80.9462);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /**
     * Reaches Activity_Add_Location from the drawer's locations item.
     */
    private Activity_Add_Location openList() {
        After_Registration_Drawer_Activity drawer = Robolectric.buildActivity(After_Registration_Drawer_Activity.class).setup().get();
        ((NavigationView) drawer.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_locations, 0);
        return follow(drawer, Activity_Add_Location.class);
    }

    /**
     * Opens the species picker, waits for its ListView dialog, selects the species by exact text,
     * then types the count and presses add. A missing species fails the test. An empty count still
     * goes through the add button, which the toast test relies on.
     */
    private static void addCount(Activity screen, String species, String count) {
        click(screen, R.id.select_species);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.list_item) instanceof ListView);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_item);
        for (int i = 0; i < list.getCount(); i++) {
            if (species.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
                type(screen, R.id.etnum_species, count);
                click(screen, R.id.add_to_list);
                return;
            }
        }
        fail("No species " + species);
    }

    /**
     * A solid 320x240 image encoded as JPEG at quality 90; callers vary the color, and
     * addGalleryPhoto names its files by it.
     */
    private static byte[] jpeg(int color) {
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Plays the crop app: writes the picture where the screen asked and returns OK. */
    private static void crop(Activity screen, byte[] picture) throws Exception {
        // Takes the next started-for-result intent, so it must run right after the screen asked
        // for the crop.
        IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI is opened as a plain file path.
        try (OutputStream out = new FileOutputStream(output.getPath())) {
            out.write(picture);
        }
        // The result intent is empty; the picture is in the file written above.
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
    }

    /** Picks a photo from the gallery through the screen's chooser, then crops it. */
    private void addGalleryPhoto(Activity screen, int photoCard, int color) throws Exception {
        click(screen, photoCard);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(111, pick.requestCode);
        // The picked picture lives in the app's files directory and comes back as a file URI in
        // the result data.
        File photo = new File(app.getFilesDir(), "gallery" + color + ".jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            out.write(jpeg(color));
        }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The screen answers the pick by asking for a crop, which is played with a picture of the
        // same color.
        crop(screen, jpeg(color));
    }

    /** Starts the camera app from the screen's photo card and plays it: a picture at its output. */
    private IntentForResult startCamera(Activity screen, int photoCard) throws Exception {
        // Clears FileProvider's private static cache through reflection, so its path roots are
        // built again for the current test's application.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Registers an activity with an IMAGE_CAPTURE filter in the default category, so the
        // screen's capture intent resolves to an activity.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        click(screen, photoCard);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        IntentForResult shot = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(112, shot.requestCode);
        Uri photo = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo URI comes from the app's FileProvider authority and is written through the
        // content resolver.
        assertEquals("app.bradarel.provider", photo.getAuthority());
        try (OutputStream out = app.getContentResolver().openOutputStream(photo)) {
            out.write(jpeg(Color.GREEN));
        }
        // Returns the capture request unanswered, so the caller chooses when to deliver the
        // result, for instance after recreating the screen.
        return shot;
    }

    /**
     * Sends the body as UTF-8 to Cons.serverUrl_new plus the endpoint, then reads the response.
     */
    private String post(String endpoint, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(Cons.serverUrl_new + endpoint).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next returns the whole
            // response as one token.
            return in.useDelimiter("\\A").next();
        }
    }

    /** Saves a location of user 201 with a photo and two species counts, as the app would; its id. */
    private String savedLocation() throws Exception {
        // Base64.DEFAULT breaks lines; each line break becomes a backslash and n, so the JSON
        // string literal stays on one line.
        String image = Base64.encodeToString(jpeg(Color.BLUE), Base64.DEFAULT).replace("\n", "\\n");
        String id = post("InsertUpdateUserLocation", "{\"UserLocation\":[{\"UserId\":\"201\",\"LocationId\":\"0\",\"LocationName\":\"नहर किनारा\","
                + "\"LocationLat\":\"26.8\",\"LocationLong\":\"80.9\",\"CreatedBy\":\"201\",\"UpdatedBy\":\"201\",\"Image\":\"" + image + "\"}]}")
                .replaceAll("\\D", "");
        // Species 1 and 2 with 5 and 3 plants, which is why edits of this location start with two
        // rows.
        post("InsertUpdateUserSpeciesPlantsNew", "{\"UserSpeciesPlnats\":[{\"UserId\":\"201\",\"LocationId\":\"" + id + "\",\"SpeciesId\":\"1\",\"NoOfPlants\":\"5\"},"
                + "{\"UserId\":\"201\",\"LocationId\":\"" + id + "\",\"SpeciesId\":\"2\",\"NoOfPlants\":\"3\"}]}");
        return id;
    }

    /**
     * User 201 has one location, id 900 with 10 plants, and tapping it passes LocationId and
     * UserId to the edit screen.
     */
    @Test
    public void listShowsTheUsersLocationsAndOpensOneForEditing() {
        Activity_Add_Location list = openList();
        await(() -> rows(list, R.id.rv_list) == 1);
        assertEquals("कुकरैल पिकनिक स्थल", text(row(list, R.id.rv_list, 0), R.id.title_from_address));
        assertEquals("10", text(row(list, R.id.rv_list, 0), R.id.numberplants));
        row(list, R.id.rv_list, 0).performClick();
        Edit_Plantation_Entries_Activity edit = follow(list, Edit_Plantation_Entries_Activity.class);
        assertEquals("900", edit.getIntent().getStringExtra("LocationId"));
        assertEquals("201", edit.getIntent().getStringExtra("UserId"));

        // User 202 has no locations, so the list gives way to the no-record view.
        new AppSession(app).setUser("202");
        Activity_Add_Location empty = openList();
        await(() -> empty.findViewById(R.id.no_record).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.rv_list).getVisibility());
    }

    /**
     * Adds two counts of one species and one of another, which make two rows with the first at 5 +
     * 3 = 8. With a camera photo, the upload shows the success popup and the refreshed list shows
     * the new location second, with 8 + 2 = 10 plants.
     */
    @Test
    public void newEntryWithPositionCountsAndCameraPhotoIsUploadedAndListed() throws Exception {
        Activity_Add_Location list = openList();
        click(list, R.id.add_location);
        Plantation_Entries_Activity entry = follow(list, Plantation_Entries_Activity.class);
        // Position and address come from the GPS fix and the geocoder set up before the test.
        assertEquals("Latitude: 26.846712,Longitude: 80.9462", ((TextView) entry.findViewById(R.id.lat_long_txt)).getText().toString());
        assertEquals("गोमती नगर, लखनऊ", ((TextView) entry.findViewById(R.id.etlocaiton)).getText().toString());

        addCount(entry, "नीम", "5");
        addCount(entry, "नीम", "3");
        addCount(entry, "पीपल", "2");
        assertEquals(2, rows(entry, R.id.rv_list));
        assertEquals("8", text(row(entry, R.id.rv_list, 0), R.id.total_palnts));

        IntentForResult shot = startCamera(entry, R.id.first_layout);
        // A null result intent: the camera wrote to the output URI, and the screen answers by
        // asking for a crop.
        shadowOf(entry).receiveResult(shot.intent, Activity.RESULT_OK, null);
        crop(entry, jpeg(Color.GREEN));
        assertEquals(1, rows(entry, R.id.rv_gallery));
        assertNotNull(((ImageView) row(entry, R.id.rv_gallery, 0).findViewById(R.id.zoomView)).getDrawable());

        click(entry, R.id.upload_on_server);
        Dialog success = awaitPopup();
        assertEquals("विवरण सफलतापूर्वक अपलोड हो गया है", message(success));
        success.findViewById(R.id.ok).performClick();
        Activity_Add_Location updated = follow(entry, Activity_Add_Location.class);
        await(() -> rows(updated, R.id.rv_list) == 2);
        assertEquals("गोमती नगर, लखनऊ", text(row(updated, R.id.rv_list, 1), R.id.title_from_address));
        assertEquals("10", text(row(updated, R.id.rv_list, 1), R.id.numberplants));
    }

    /**
     * Five adds over three species merge by species in first-seen order: नीम 5 + 1 = 6, पीपल 2 + 3
     * = 5, बरगद 4.
     */
    @Test
    public void countsOfOneSpeciesAddUpAndARemovedRowGoes() {
        Plantation_Entries_Activity entry = Robolectric.buildActivity(Plantation_Entries_Activity.class).setup().get();
        addCount(entry, "नीम", "5");
        addCount(entry, "पीपल", "2");
        addCount(entry, "बरगद", "4");
        addCount(entry, "पीपल", "3");
        addCount(entry, "नीम", "1");
        assertEquals(3, rows(entry, R.id.rv_list));
        assertEquals("6", text(row(entry, R.id.rv_list, 0), R.id.total_palnts));
        assertEquals("5", text(row(entry, R.id.rv_list, 1), R.id.total_palnts));
        assertEquals("4", text(row(entry, R.id.rv_list, 2), R.id.total_palnts));
        // Removing the middle row moves बरगद up to position 1.
        row(entry, R.id.rv_list, 1).findViewById(R.id.cancel_iv).performClick();
        assertEquals(2, rows(entry, R.id.rv_list));
        assertEquals("बरगद", text(row(entry, R.id.rv_list, 1), R.id.species_name));
    }

    /**
     * A count without a species, uploading with no rows, and an emptied location name each give a
     * toast, and a species with an empty count adds no row.
     */
    @Test
    public void missingCountSpeciesOrLocationNameGiveTheirToasts() {
        Plantation_Entries_Activity entry = Robolectric.buildActivity(Plantation_Entries_Activity.class).setup().get();
        type(entry, R.id.etnum_species, "5");
        click(entry, R.id.add_to_list);
        assertEquals("कृपया पौधों का विवरण दर्ज करें", ShadowToast.getTextOfLatestToast());
        addCount(entry, "नीम", "");
        assertEquals(0, rows(entry, R.id.rv_list));
        click(entry, R.id.upload_on_server);
        assertEquals("कृपया पौधों का विवरण दर्ज करें", ShadowToast.getTextOfLatestToast());
        addCount(entry, "नीम", "5");
        type(entry, R.id.etlocaiton, "");
        click(entry, R.id.upload_on_server);
        assertEquals("कृपया स्थान का विवरण दर्ज करें", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A new entry takes one photo. After it the photo card hides, and a tap on it shows an alert
     * and starts nothing. Removing the photo brings the card back while ll_select stays hidden.
     */
    @Test
    public void aNewEntryTakesOnePhoto() throws Exception {
        Plantation_Entries_Activity entry = Robolectric.buildActivity(Plantation_Entries_Activity.class).setup().get();
        addGalleryPhoto(entry, R.id.first_layout, Color.RED);
        assertEquals(View.GONE, entry.findViewById(R.id.upload_linear).getVisibility());
        click(entry, R.id.first_layout);
        assertEquals("You can upload only one photo", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(entry).getNextStartedActivityForResult());
        row(entry, R.id.rv_gallery, 0).findViewById(R.id.cancel_iv).performClick();
        assertEquals(View.VISIBLE, entry.findViewById(R.id.upload_linear).getVisibility());
        assertEquals(View.GONE, entry.findViewById(R.id.ll_select).getVisibility());
    }

    /**
     * Builds the edit screen with the extras the list passes, UserId 201 and the given LocationId,
     * and returns the controller so a test can recreate it.
     */
    private ActivityController<Edit_Plantation_Entries_Activity> edit(String locationId) {
        Intent intent = new Intent(app, Edit_Plantation_Entries_Activity.class).putExtra("UserId", "201").putExtra("LocationId", locationId);
        return Robolectric.buildActivity(Edit_Plantation_Entries_Activity.class, intent).setup();
    }

    private Edit_Plantation_Entries_Activity openEdit(String locationId) {
        return edit(locationId).get();
    }

    /**
     * For the new-entry screen and for an edit of a fresh location, starts the camera and
     * recreates the activity before its result. It then checks that the new instance still asks to
     * crop the URI the camera was given. The species rows, 0 and 2, are awaited again after
     * recreation.
     */
    @Test
    public void aCameraPhotoOutlivesTheScreensRecreationWhileTheCameraRuns() throws Exception {
        List<ActivityController<? extends Activity>> screens = List.of(Robolectric.buildActivity(Plantation_Entries_Activity.class).setup(), edit(savedLocation()));
        int[] photoCards = {R.id.first_layout, R.id.upload_linear};
        int[] speciesRows = {0, 2};
        for (int i = 0; i < 2; i++) {
            ActivityController<? extends Activity> screen = screens.get(i);
            int rows = speciesRows[i];
            await(() -> rows(screen.get(), R.id.rv_list) == rows);
            IntentForResult shot = startCamera(screen.get(), photoCards[i]);
            screen.recreate();
            await(() -> rows(screen.get(), R.id.rv_list) == rows);
            // The result goes to screen.get(), the recreated instance, not the one that started
            // the camera.
            shadowOf(screen.get()).receiveResult(shot.intent, Activity.RESULT_OK, null);
            // The crop request's data must equal the camera's output URI, which shows the URI
            // survived recreation.
            assertEquals(shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), shadowOf(screen.get()).peekNextStartedActivityForResult().intent.getData());
            crop(screen.get(), jpeg(Color.GREEN));
            assertEquals(1, rows(screen.get(), R.id.rv_gallery));
        }
    }

    /**
     * With a German default locale, which writes decimals with a comma, the position must still be
     * shown with dots. Location is denied when each screen is built, so each asks for both
     * permissions. Granting them and delivering the result fills the position, and they are denied
     * again before the next screen.
     */
    @Test
    public void positionIsFilledOnceLocationIsGrantedWhateverTheDecimalSeparator() {
        Locale locale = Locale.getDefault();
        // Restored in finally so later tests keep their locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
            Plantation_Entries_Activity entry = Robolectric.buildActivity(Plantation_Entries_Activity.class).setup().get();
            for (Activity screen : new Activity[]{entry, openEdit("900")}) {
                PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
                assertEquals(List.of(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION), List.of(request.requestedPermissions));
                shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
                // 0 in each slot is PackageManager.PERMISSION_GRANTED.
                screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
                assertEquals("Latitude: 26.846712,Longitude: 80.9462", ((TextView) screen.findViewById(R.id.lat_long_txt)).getText().toString());
                shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
            }
            assertEquals("गोमती नगर, लखनऊ", ((TextView) entry.findViewById(R.id.etlocaiton)).getText().toString());
        } finally {
            Locale.setDefault(locale);
        }
    }

    /**
     * Refused list, species and detail requests give the network toast on the list but No internet
     * connection on the entry and edit screens. Refusing the species-count save then fails the
     * upload of a new entry and of an edit.
     */
    @Test
    public void refusedRequestsEndWithTheirToasts() throws Exception {
        // Saved before any refuse call, since savedLocation posts to the server itself.
        String id = savedLocation();
        refuse("GetPlantationLocation", "GetSpeciesList", "GetUserSpeciesPlantsDetails");
        openList();
        awaitToast("कृपया अपना नेटवर्क कनेक्शन देखें !! ");
        Plantation_Entries_Activity entry = Robolectric.buildActivity(Plantation_Entries_Activity.class).setup().get();
        click(entry, R.id.select_species);
        awaitToast("No internet connection");
        Edit_Plantation_Entries_Activity edit = openEdit(id);
        awaitToast("No internet connection");
        click(edit, R.id.select_species);
        awaitToast("No internet connection");

        refuse("InsertUpdateUserSpeciesPlantsNew");
        addCount(entry, "नीम", "5");
        click(entry, R.id.upload_on_server);
        awaitToast("No internet connection");
        // This edit screen must load its two rows, so the detail request answers again at this
        // point.
        Edit_Plantation_Entries_Activity loaded = openEdit(id);
        await(() -> rows(loaded, R.id.rv_list) == 2);
        click(loaded, R.id.upload_on_server);
        awaitToast("No internet connection");
    }

    /**
     * A location saved just now can still be edited, so the upload button shows. The list total of
     * 11 is the first row's 5 + 2 plus आम's 4, after the second saved row, with 3 plants, is
     * removed.
     */
    @Test
    public void entryWithinTheHourIsEditedAndSaved() throws Exception {
        String id = savedLocation();
        Edit_Plantation_Entries_Activity edit = openEdit(id);
        await(() -> rows(edit, R.id.rv_list) == 2);
        assertEquals("नहर किनारा", ((TextView) edit.findViewById(R.id.etlocaiton)).getText().toString());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.upload_on_server).getVisibility());
        ImageView photo = row(edit, R.id.rv_gallery, 0).findViewById(R.id.zoomView);
        // The saved photo loads after the rows, so its drawable is awaited.
        await(() -> photo.getDrawable() != null);

        addCount(edit, "नीम", "2");
        addCount(edit, "आम", "4");
        row(edit, R.id.rv_list, 1).findViewById(R.id.cancel_iv).performClick();
        assertEquals("आम", text(row(edit, R.id.rv_list, 1), R.id.species_name));
        click(edit, R.id.upload_on_server);
        awaitPopup().findViewById(R.id.ok).performClick();
        Activity_Add_Location list = follow(edit, Activity_Add_Location.class);
        await(() -> rows(list, R.id.rv_list) == 2);
        assertEquals("11", text(row(list, R.id.rv_list, 1), R.id.numberplants));
    }

    /**
     * Seeded location 900 is past its edit hour, so the add, photo and upload controls and the
     * row's cross are all hidden.
     */
    @Test
    public void entryOlderThanAnHourIsReadOnly() {
        Edit_Plantation_Entries_Activity edit = openEdit("900");
        await(() -> rows(edit, R.id.rv_list) == 1);
        assertEquals(View.GONE, edit.findViewById(R.id.add_to_list).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.upload_linear).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.upload_on_server).getVisibility());
        assertEquals(View.GONE, row(edit, R.id.rv_list, 0).findViewById(R.id.cancel_iv).getVisibility());
    }

    /**
     * The expected value parses the same text with the US locale, and getTime must return it plus
     * 3,600,000 ms, one hour; text in another format gives 0. getTimeMilli adds the same hour, so
     * 1000 becomes 3,601,000.
     */
    @Test
    public void editWindowEndsAnHourAfterCreation() throws Exception {
        long created = new java.text.SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US).parse("06/05/2026 09:30:00 PM").getTime();
        assertEquals(created + 3600000, Edit_Plantation_Entries_Activity.getTime("06/05/2026 09:30:00 PM"));
        assertEquals(0, Edit_Plantation_Entries_Activity.getTime("2026-06-05 21:30"));
        assertEquals(3601000, Edit_Plantation_Entries_Activity.getTimeMilli(1000));
    }

    /**
     * An edit of a fresh location takes two gallery photos; after the second the photo card hides,
     * and another tap shows the limit alert.
     */
    @Test
    public void anEditTakesAtMostTwoPhotos() throws Exception {
        Edit_Plantation_Entries_Activity edit = openEdit(savedLocation());
        await(() -> rows(edit, R.id.rv_list) == 2);
        addGalleryPhoto(edit, R.id.upload_linear, Color.RED);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.upload_linear).getVisibility());
        addGalleryPhoto(edit, R.id.upload_linear, Color.YELLOW);
        assertEquals(View.GONE, edit.findViewById(R.id.upload_linear).getVisibility());
        click(edit, R.id.upload_linear);
        AlertDialog limit = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(limit);
        assertEquals("You can upload maximum of four photos", shadowOf(limit).getMessage().toString());
    }

    /**
     * Location 999 isn't saved, so the upload ends with a Server error toast, no success popup,
     * and no अनजान स्थान in user 201's locations.
     */
    @Test
    public void uploadStopsWhenTheLocationIsNotSaved() throws Exception {
        Edit_Plantation_Entries_Activity edit = openEdit("999");
        addCount(edit, "नीम", "2");
        type(edit, R.id.etlocaiton, "अनजान स्थान");
        click(edit, R.id.upload_on_server);
        await(() -> "Server error".equals(ShadowToast.getTextOfLatestToast()));
        // Drains the main looper, so any popup posted after the toast is already showing before
        // the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ok) != null);
        // Reads user 201's locations straight from the server to show nothing was stored.
        assertFalse(post("GetPlantationLocation/201", "").contains("अनजान स्थान"));
    }
}
