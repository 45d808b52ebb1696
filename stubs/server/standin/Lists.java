package standin;

/** The stand-in's endpoints for checklists and baby names. */
class Lists {

    static void register(Backend backend) {
    }
}
