// Stand-in for the ezy.boost.update library (not served here): only the members this app calls.
package ezy.boost.update;

/** Given to the prompter: the parsed update and the action that downloads it. */
public interface IUpdateAgent {
    UpdateInfo getInfo();

    void update();
}
