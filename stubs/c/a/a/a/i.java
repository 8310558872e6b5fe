package c.a.a.a;

/** Stand-in for a kit of the bundled crash reporting SDK (mangled name kept); reports nothing. */
public abstract class i {
}
