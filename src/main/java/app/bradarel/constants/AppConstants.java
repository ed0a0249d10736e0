package app.bradarel.constants;

/** Marker for classes that share the app's constants; it declares none of its own yet. */
public interface AppConstants {
}
