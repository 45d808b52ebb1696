package standin;

/** The stand-in's endpoints for daily bump photos. */
class Bumps {

    static void register(Backend backend) {
    }
}
