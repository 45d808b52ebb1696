package standin;

/** The stand-in's endpoints for appointments. */
class Appointments {

    static void register(Backend backend) {
    }
}
