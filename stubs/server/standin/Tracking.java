package standin;

/** The stand-in's endpoints for baby movement sessions and bump time tracks. */
class Tracking {

    static void register(Backend backend) {
    }
}
