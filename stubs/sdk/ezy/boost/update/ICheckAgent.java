// Stand-in for the ezy.boost.update library (not served here): only the members this app calls.
package ezy.boost.update;

/** Receives what the checker fetched. */
public interface ICheckAgent {
    void setInfo(String info);
}
