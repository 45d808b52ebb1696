package standin;

/** The stand-in's endpoints for sign-up, codes, login, passwords and e-mail changes. */
class Accounts {

    static void register(Backend backend) {
    }
}
