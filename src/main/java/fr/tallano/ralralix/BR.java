package fr.tallano.ralralix;

/**
 * Binding ids of the app module: the layout variables and the observed properties of the
 * bindable models, with the values the generated bindings and the models use (0 is "every
 * property"). A normal build generates this class.
 */
public class BR {
  public static final int _all = 0;

  public static final int model = 1;

  public static final int amount = 5;

  public static final int forced = 7;

  public static final int menuModel = 10;

  public static final int loggedIn = 17;

  public static final int filterOperations = 22;

  public static final int hasMoreInvitations = 24;

  public static final int invitations = 27;

  public static final int imageDrawable = 28;

  public static final int hasGodsons = 29;

  public static final int hasMoreGodsons = 31;

  public static final int hasInvitations = 32;

  public static final int number = 34;

  public static final int sponsorshipBalance = 36;

  public static final int viewModel = 39;

  public static final int progress = 40;

  public static final int presenter = 41;

  public static final int list = 43;

  public static final int count = 49;

  public static final int hasActiveGodchildren = 50;

  public static final int text = 53;

  public static final int trackingParams = 57;

  public static final int nbActiveGodchildren = 62;

  public static final int godsons = 63;

  public static final int canRelaunch = 66;

  public static final int message = 72;
}
