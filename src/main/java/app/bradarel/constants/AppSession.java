/*
 * Wraps one private SharedPreferences file as typed getters and setters for login flags, user
 * details, location, device times, calibration and image paths. Each setter opens a fresh editor,
 * puts one value and commits it at once, so any later read sees it, including a read through
 * another AppSession on the same file. Getters fall back to false, an empty string or 0 when a key
 * was never written, and getImageUri turns the empty case into null. Many stored keys differ from
 * the accessor names, so code that reads the file directly must use the keys written here.
 */
package app.bradarel.constants;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

@SuppressWarnings("ALL")
public class AppSession {

    /**
     * The preferences file name. Every instance, built from any Context in the app, reads and
     * writes the same data through it.
     */
    private static final String SESSION_NAME = "apps.ptpl.medical_app";

    private static final String APP_DEFAULT_LANGUAGE = "en";

    private SharedPreferences mSharedPreferences;

    private SharedPreferences.Editor prefsEditor;

    /**
     * MODE_PRIVATE limits the file to this app. Every setter replaces the editor made here, so no
     * pending edit is shared between setters.
     */
    public AppSession(Context c) {
        mSharedPreferences = c.getSharedPreferences(SESSION_NAME, Context.MODE_PRIVATE);

        prefsEditor = mSharedPreferences.edit();




    }



    /**
     * Returns false until setLogin(true) has been committed, as on a fresh install;
     * setLogin(false) sets it back to false.
     */
    public boolean isLogin() {
        return mSharedPreferences.getBoolean("Login", false);
    }

    public void setLogin(boolean value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putBoolean("Login", value);
        // commit writes to storage before it returns, so the value survives even if the process is
        // killed right afterwards.
        prefsEditor.commit();
    }

    public boolean isDepartment() {
        return mSharedPreferences.getBoolean("Department", false);
    }

    public void setDepartment(boolean value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putBoolean("Department", value);
        prefsEditor.commit();
    }

    public boolean isPublic() {
        return mSharedPreferences.getBoolean("Public", false);
    }

    public void setPublic(boolean value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putBoolean("Public", value);
        prefsEditor.commit();
    }

    public boolean isRegistered() {
        return mSharedPreferences.getBoolean("Register", false);
    }

    public void setRegistered(boolean value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putBoolean("Register", value);
        prefsEditor.commit();
    }

    /**
     * This boolean flag lives under the key DeviceId. The string under getDeviceId_check is a
     * separate key, so setting one leaves the other unchanged.
     */
    public boolean isDeviceId() {
        return mSharedPreferences.getBoolean("DeviceId", false);
    }

    public void setDeviceId(boolean value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putBoolean("DeviceId", value);
        prefsEditor.commit();
    }
    public String getDeviceId_check() {
        return mSharedPreferences.getString("getDeviceId_check", "");
    }

    public void setDeviceId_check(String value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putString("getDeviceId_check", value);
        prefsEditor.commit();
    }

    public boolean isCart() {
        return mSharedPreferences.getBoolean("isCart", false);
    }

    /**
     * Despite the name, this stores whatever value is passed, including false.
     */
    public void setCartTrue(boolean value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putBoolean("isCart", value);
        prefsEditor.commit();
    }

    public boolean isRememberMe() {
        return mSharedPreferences.getBoolean("isRememberMe", false);
    }

    public void setRememberMe(boolean value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putBoolean("isRememberMe", value);
        prefsEditor.commit();
    }

    /**
     * Like every String getter here, this returns "" when the key is unset, so an unset value
     * cannot be told apart from a stored empty string.
     */
    public String getAreaType() {
        return mSharedPreferences.getString("getAreaType", "");
    }

    public void setAreaType(String value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putString("getAreaType", value);
        prefsEditor.commit();
    }

    /**
     * Reads the key getZone, and setEmailId writes that same key, so the pair stays consistent.
     */
    public String getEmailId() {
        return mSharedPreferences.getString("getZone", "");
    }

    public void setEmailId(String value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putString("getZone", value);
        prefsEditor.commit();
    }

    public String getDistrictId() {
        return mSharedPreferences.getString("getDistrictId", "");
    }

    public void setDistrictId(String value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putString("getDistrictId", value);
        prefsEditor.commit();
    }

    public String getTehsilId() {
        return mSharedPreferences.getString("getTehsilId", "");
    }

    public void setTehsilId(String value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putString("getTehsilId", value);
        prefsEditor.commit();
    }

    public String getBoardId() {
        return mSharedPreferences.getString("getBoardId", "");
    }

    public void setBoardId(String value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putString("getBoardId", value);
        prefsEditor.commit();
    }

    public String getTime() {
        return mSharedPreferences.getString("getTime", "");
    }

    public void setTime(String value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putString("getTime", value);
        prefsEditor.commit();
    }

    public String getDate() {
        return mSharedPreferences.getString("getDate", "");
    }

    public void setDate(String value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putString("getDate", value);
        prefsEditor.commit();
    }
    public String getClassId() {
        return mSharedPreferences.getString("getClassId", "");
    }

    public void setClassId(String value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putString("getClassId", value);
        prefsEditor.commit();
    }
    /**
     * The key is gettoken_type, all lower case after get.
     */
    public String gettoken_type() {
        return mSharedPreferences.getString("gettoken_type", "");
    }

    public void settoken_type(String value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putString("gettoken_type", value);
        prefsEditor.commit();
    }
    /**
     * The start and stop times are kept as separate strings, and nothing here parses them or
     * checks their order.
     */
    public String getStartDeviceTime() {
        return mSharedPreferences.getString("getStartDeviceTime", "");
    }

    public void setStartDeviceTime(String value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putString("getStartDeviceTime", value);
        prefsEditor.commit();
    }
    public String getStopDeviceTime() {
        return mSharedPreferences.getString("getStopDeviceTime", "");
    }

    public void setStopDeviceTime(String value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putString("getStopDeviceTime", value);
        prefsEditor.commit();
    }
    /**
     * Returns 0 when nothing is stored. The value is a boxed Float, and setCalibrate unboxes its
     * argument, so passing null there throws a NullPointerException.
     */
    public Float getCalibrate() {
        return mSharedPreferences.getFloat("getCalibrate", 0);
    }

    public void setCalibrate(Float value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putFloat("getCalibrate", value);
        prefsEditor.commit();
    }
    /**
     * This flag has its own key, calibrated, apart from the number in getCalibrate, so the flag
     * and the number can change independently.
     */
    public boolean isCalibrated() {
        return mSharedPreferences.getBoolean("calibrated", false);
    }

    public void setCalibrated(boolean value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putBoolean("calibrated", value);
        prefsEditor.commit();
    }
    /**
     * Reads the key getDuration, which setFatherName also writes.
     */
    public String getFatherName() {
        return mSharedPreferences.getString("getDuration", "");
    }

    public void setFatherName(String value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putString("getDuration", value);
        prefsEditor.commit();
    }
    public String getReadingTime() {
        return mSharedPreferences.getString("getReadingTime", "");
    }

    public void setReadingTime(String value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putString("getReadingTime", value);
        prefsEditor.commit();
    }
    /**
     * Reads the key getStudentName, which setAddress also writes.
     */
    public String getAddress() {
        return mSharedPreferences.getString("getStudentName", "");
    }

    public void setAddress(String value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putString("getStudentName", value);
        prefsEditor.commit();
    }

    public String getLat() {
        return mSharedPreferences.getString("getLat", "");
    }

    public void setLat(String value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putString("getLat", value);
        prefsEditor.commit();
    }
    /**
     * The key is getUserid, with a lowercase i, so raw reads must match that case.
     */
    public String getUserId() {
        return mSharedPreferences.getString("getUserid", "");
    }

    public void setUserId(String value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putString("getUserid", value);
        prefsEditor.commit();
    }
    public String getLong() {
        return mSharedPreferences.getString("getLong", "");
    }

    public void setLong(String value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putString("getLong", value);
        prefsEditor.commit();
    }
    /**
     * Reads the key getMin, which setMobileNo also writes.
     */
    public String getMobileNo() {
        return mSharedPreferences.getString("getMin", "");
    }

    public void setMobileNo(String value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putString("getMin", value);
        prefsEditor.commit();
    }

    public String getUser() {
        return mSharedPreferences.getString("getUser", "");
    }

    public void setUser(String value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putString("getUser", value);
        prefsEditor.commit();
    }
    public String getUserType() {
        return mSharedPreferences.getString("getUserType", "");
    }

    public void setUserType(String value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putString("getUserType", value);
        prefsEditor.commit();
    }
    /**
     * Reads the key getAvg, which setUserName also writes; it is separate from getName and
     * getUser.
     */
    public String getUserName() {
        return mSharedPreferences.getString("getAvg", "");
    }

    public void setUserName(String value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putString("getAvg", value);
        prefsEditor.commit();
    }

    public String getName() {
        return mSharedPreferences.getString("getName", "");
    }

    public void setName(String value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putString("getName", value);
        prefsEditor.commit();
    }

    /**
     * The key is spelled getDesignatio, and both accessors use that same spelling.
     */
    public String getDesignation() {
        return mSharedPreferences.getString("getDesignatio", "");
    }

    public void setDesignation(String value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putString("getDesignatio", value);
        prefsEditor.commit();
    }
    public String getDepartmentId() {
        return mSharedPreferences.getString("getDepartmentId", "");
    }

    public void setDepartmentId(String value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putString("getDepartmentId", value);
        prefsEditor.commit();
    }
    public String getSourceSound() {
        return mSharedPreferences.getString("getSourceSound", "");
    }

    public void setSourceSound(String value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putString("getSourceSound", value);
        prefsEditor.commit();
    }


    /**
     * An empty string means the key is absent or was stored empty, and either case gives null
     * rather than an empty Uri. Any other string goes to Uri.parse, which does not validate it, so
     * a malformed string still yields a Uri object.
     */
    public Uri getImageUri() {
        String uristring = mSharedPreferences.getString("getImageUri", "");
        if (uristring != null && !uristring.equals("")) {
            Uri imageUri = Uri.parse(uristring);
            return imageUri;
        } else {
            return null;
        }

    }

    public void setImageUri(Uri value) {
        prefsEditor = mSharedPreferences.edit();
        // value must be non-null because toString is called on it. The Uri is stored in its string
        // form, which getImageUri parses back.
        prefsEditor.putString("getImageUri", (value.toString()));
        prefsEditor.commit();
    }

    public String getImagePath() {
        return mSharedPreferences.getString("getImagePath", "");
    }

    public void setImagePath(String value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putString("getImagePath", value);
        prefsEditor.commit();
    }

    /**
     * Has its own key, so it is stored and read independently of getImagePath.
     */
    public String getCropImagePath() {
        return mSharedPreferences.getString("getCropImagePath", "");
    }

    public void setCropImagePath(String value) {
        prefsEditor = mSharedPreferences.edit();
        prefsEditor.putString("getCropImagePath", value);
        prefsEditor.commit();
    }

}
