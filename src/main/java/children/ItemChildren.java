/*
 * Supplies a tree walker with the children of an ItemNode by delegating to ChildrenUtils; it holds
 * no state, so the single INSTANCE can be shared.
 */
package children;

import nodes.ItemNode;
import walker.TreeWalker;

/** Implementation of {@link TreeWalker.ChildrenProvider} for {@link ItemNode}s. */
class ItemChildren implements TreeWalker.ChildrenProvider {

  public static final ItemChildren INSTANCE = new ItemChildren();

  public ItemChildren() {}

  @Override
  public Iterable children(Object node) {
    return ChildrenUtils.childrenOf((ItemNode) node);
  }
}
