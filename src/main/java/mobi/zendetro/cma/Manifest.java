package mobi.zendetro.cma;

public final class Manifest {
  public static final class permission {
    /** Internal use permission in current application. */
    public static final String JPUSH_MESSAGE = "com.example.medapp.permission.JPUSH_MESSAGE";
  }
}
