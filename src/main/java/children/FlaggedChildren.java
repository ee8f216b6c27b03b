/*
 * Supplies a tree walker with the children of a FlaggedNode, passing the same recursive flag to
 * ChildrenUtils on every lookup.
 */
package children;

import nodes.FlaggedNode;
import walker.TreeWalker;

/**
 * Implementation of {@link TreeWalker.ChildrenProvider} for {@link FlaggedNode}s.
 */
class FlaggedChildren implements TreeWalker.ChildrenProvider {

  private final boolean recursive;

  public FlaggedChildren(boolean recursive) {
    this.recursive = recursive;
  }

  @Override
  public Iterable children(Object node) {
    // Throws ClassCastException if the node is not a FlaggedNode.
    return ChildrenUtils.flaggedChildrenOf(recursive, (FlaggedNode) node);
  }
}
