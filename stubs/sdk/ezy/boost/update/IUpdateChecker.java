// Stand-in for the ezy.boost.update library (not served here): only the members this app calls.
package ezy.boost.update;

/** Fetches the update description from the url and hands it to the agent. */
public interface IUpdateChecker {
    void check(ICheckAgent agent, String url);
}
