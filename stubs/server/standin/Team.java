package standin;

/** The stand-in's endpoints for the health care team. */
class Team {

    static void register(Backend backend) {
    }
}
