package app.editor.ui;

/** Marker parameter type for the constructors of private inner classes. */
public class DummyArg {
}
