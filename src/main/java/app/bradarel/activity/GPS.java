/*
 * Turns a signed decimal coordinate into an Exif-style degrees/minutes/seconds rational string,
 * and picks the hemisphere letter from its sign; the string carries no sign, so convert is paired
 * with latitudeRef or longitudeRef.
 */
package app.bradarel.activity;

class GPS
{
    private static StringBuilder sb = new StringBuilder(20);

    /**
     * Returns a Latitude or Longitude in Exif-compatible format
     */
    public static final String convert(double latitude)
    {
        latitude = Math.abs(latitude);
        int degrees = (int) latitude;
        latitude *= 60;
        latitude -= (degrees * 60.0d);
        int minutes = (int) latitude;
        latitude *= 60;
        latitude -= (minutes * 60.0d);
        // Seconds are kept in thousandths: 12.5 yields 12/1,30/1,0/1000,
        int seconds = (int) (latitude*1000.0d);

        sb.setLength(0);
        sb.append(degrees); sb.append("/1,");
        sb.append(minutes); sb.append("/1,");
        sb.append(seconds); sb.append("/1000,");
        return sb.toString();
    }

    public static String latitudeRef(double latitude)
    {
        return latitude<0.0d?"S":"N";
    }

    public static String longitudeRef(double longitude)
    {
        return longitude<0.0d?"W":"E";
    }
}
