package standin;

/** The stand-in's endpoints for due date, profile, dashboard, user status, notifications, contact, end of a pregnancy and the archive. */
class Pregnancies {

    static void register(Backend backend) {
    }
}
