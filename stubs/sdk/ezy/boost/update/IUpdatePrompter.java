// Stand-in for the ezy.boost.update library (not served here): only the members this app calls.
package ezy.boost.update;

/** Asks the user about an available update; runs on the main thread. */
public interface IUpdatePrompter {
    void prompt(IUpdateAgent agent);
}
