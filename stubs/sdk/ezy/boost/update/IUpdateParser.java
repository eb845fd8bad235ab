// Stand-in for the ezy.boost.update library (not served here): only the members this app calls.
package ezy.boost.update;

/** Turns the fetched description into an UpdateInfo. */
public interface IUpdateParser {
    UpdateInfo parse(String source) throws Exception;
}
