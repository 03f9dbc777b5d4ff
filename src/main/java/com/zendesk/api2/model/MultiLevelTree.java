package com.zendesk.api2.model;

import com.zendesk.util.CollectionUtils;
import com.zendesk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *         A genericized tree generator used for models that return data in a
 *         multi_level format
 * 
 */
public class MultiLevelTree<T extends MultiLevelModel> {
	/**
	 * Titles are split on this separator, so "A::B::C" becomes root "A", branch "B" and leaf "C".
	 */
	public static final String TREE_LEVEL_SEPARATOR = "::";
	/**
	 * Appended to titles ending in the separator so that split keeps a trailing empty level; the
	 * leaf built from it gets the title "".
	 */
	public static final String DUMMY_LEAF_TITLE = " ";

	/**
	 * User-friendly data structure for programmatic access to multi-level model
	 * trees
	 * 
	 */
	public class TreeNode {
		private String title;
		private T node;
		private TreeNode parent;
		private List<TreeNode> childNodes;

		public TreeNode(String title, T node) {
			this(title, node, null);
		}

		public TreeNode(String title, T node, TreeNode parent) {
			this.title = title;
			this.node = node;
			this.parent = parent;
			this.childNodes = new ArrayList<TreeNode>();
		}

		public void addChildNode(TreeNode childNode) {
			this.childNodes.add(childNode);
		}

		/**
		 * Equality and hash use only the title, so siblings with the same title are treated as one
		 * branch during building.
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (o == null || getClass() != o.getClass())
				return false;

			@SuppressWarnings("rawtypes")
			MultiLevelTree.TreeNode that = (MultiLevelTree.TreeNode) o;
			return title.equals(that.getTitle());
		}

		public List<TreeNode> getChildNodes() {
			return childNodes;
		}

		public T getData() {
			return node;
		}

		public TreeNode getParent() {
			return parent;
		}

		public String getTitle() {
			return title;
		}

		public boolean hasChildNodes() {
			return CollectionUtils.isNotEmpty(childNodes);
		}

		public boolean hasParent() {
			return (parent != null);
		}

		@Override
		public int hashCode() {
			return title.hashCode();
		}

		public void setMultiLevelModel(T multiLevelModel) {
			this.node = multiLevelModel;
		}

	}

	/**
	 * Advanced search for multi-level models against title of a branch or leaf
	 * within the tree
	 * 
	 * @param treeNodeList
	 *            TreeNode generation from a list of models
	 * @param filteredList
	 *            Returned list of TreeNodes
	 * @param query
	 *            Search string provided
	 */
	public static <T extends MultiLevelModel> void filterMultiLevelMacroList(
			List<MultiLevelTree<T>.TreeNode> treeNodeList,
			List<MultiLevelTree<T>.TreeNode> filteredList, String query) {
		filterMultiLevelMacroList(treeNodeList, filteredList, query, true);
	}

	/**
	 * Advanced search for multi-level models against title of a branch or leaf
	 * within the tree
	 * 
	 * @param treeNodeList
	 *            TreeNode generation from a list of models
	 * @param filteredList
	 *            Returned list of TreeNodes
	 * @param query
	 *            Search string provided
	 * @param includeChildren
	 *            Whether or not matching node's children should be included in filtered list
	 */
	public static <T extends MultiLevelModel> void filterMultiLevelMacroList(
			List<MultiLevelTree<T>.TreeNode> treeNodeList,
			List<MultiLevelTree<T>.TreeNode> filteredList, String query, boolean includeChildren) {
		for (MultiLevelTree<T>.TreeNode rootTreeNode : treeNodeList) {
			checkTreeNodeForSearchQuery(rootTreeNode, filteredList, query, includeChildren);
		}
	}

	/**
	 * Adds every descendant in depth-first order, each parent before its children.
	 */
	private static <T extends MultiLevelModel> void addChildrenToList(
			MultiLevelTree<T>.TreeNode parent,
			List<MultiLevelTree<T>.TreeNode> nodeList) {

		if (parent.hasChildNodes()) {
			for (MultiLevelTree<T>.TreeNode child : parent.getChildNodes()) {
				nodeList.add(child);
				if (child.hasChildNodes()) {
					addChildrenToList(child, nodeList);
				}
			}
		}
	}

	/**
	 * A match is case-insensitive. With includeChildren false, children of a match are only added
	 * if they match too; with true, all descendants are added. A non-matching node still has its
	 * children searched.
	 */
	private static <T extends MultiLevelModel> void checkTreeNodeForSearchQuery(
			MultiLevelTree<T>.TreeNode node,
			List<MultiLevelTree<T>.TreeNode> nodesList, String query,
			boolean includeChildren) {
		if (node.getTitle().toLowerCase().contains(query.toLowerCase())) {
			nodesList.add(node);
			if (!includeChildren) {
				for (MultiLevelTree<T>.TreeNode child : node.getChildNodes()) {
					checkTreeNodeForSearchQuery(child, nodesList, query,
							includeChildren);
				}
			} else {
				addChildrenToList(node, nodesList);
			}
		} else if (node.hasChildNodes()) {
			for (MultiLevelTree<T>.TreeNode child : node.getChildNodes()) {
				checkTreeNodeForSearchQuery(child, nodesList, query,
						includeChildren);
			}
		}
	}

	/**
	 * Returns an empty list for a null or empty input.
	 */
	public static <T extends MultiLevelModel> List<String> getMultiLevelTreeNodeTitles(
			List<MultiLevelTree<T>.TreeNode> nodeList) {
		List<String> list = new ArrayList<String>();

		if (CollectionUtils.isNotEmpty(nodeList)) {
			for (MultiLevelTree<T>.TreeNode node : nodeList) {
				list.add(node.getTitle());
			}
		}
		return list;
	}

	/**
	 * Total number of levels deep we go into the tree data structure
	 */
	private int numberOfLevels;

	/**
	 * The root leaves, i.e. trunk end points, of the tree. Used to
	 * programmatically navigate and generate the list of models the tree is
	 * representing
	 */
	private List<TreeNode> treeNodeList;

	/**
	 * Level counting runs first and only reads titles; building then fills the root list.
	 */
	public MultiLevelTree(List<T> multiLevelModelList) {
		determineNumberOfLevels(multiLevelModelList);
		buildTree(multiLevelModelList);
	}

	/**
	 * data[currentLevel] is the title at this depth; the last index creates the leaf holding the
	 * model.
	 */
	private void addChildNodes(TreeNode parent, T model, String[] data,
			int currentLevel) {
		if (currentLevel == data.length - 1) {
			String title = data[currentLevel];
			if (title.equals(DUMMY_LEAF_TITLE)) {
				title = "";
			}
			TreeNode newMultiLevelTree = new TreeNode(title, model, parent);
			parent.addChildNode(newMultiLevelTree);

			// Create a clone of the parent's models data & add as a leaf to this
			// parent
			if (parent.getData() != null) {
				newMultiLevelTree = new TreeNode(parent.getTitle(),
						parent.getData(), parent);
				parent.addChildNode(newMultiLevelTree);
				parent.setMultiLevelModel(null);
			}
		} else {
			TreeNode newMultiLevelTree = new TreeNode(data[currentLevel],
					null, parent);
			// contains compares by title, so an existing branch with this title is reused instead
			// of duplicated.
			if (!parent.getChildNodes().contains(newMultiLevelTree)) {
				parent.addChildNode(newMultiLevelTree);
			} else {
				for (TreeNode child : parent.getChildNodes()) {
					if (child.getTitle().equals(newMultiLevelTree.getTitle())) {
						newMultiLevelTree = child;
					}
				}
			}

			// Create a clone of the parent's models data & add as a leaf to this
			// parent
			if (parent.getData() != null) {
				parent.addChildNode(new TreeNode(parent.getTitle(),
						parent.getData(), parent));
				parent.setMultiLevelModel(null);
			}

			// Recurses one level deeper into whichever branch was created or reused.
			addChildNodes(newMultiLevelTree, model, data, currentLevel + 1);
		}
	}

	private void buildTree(List<T> multiLevelModelList) {
		treeNodeList = new ArrayList<TreeNode>();

		// Null or empty input leaves an empty, non-null root list.
		if (CollectionUtils.isEmpty(multiLevelModelList)) {
			return;
		}

		for (T model : multiLevelModelList) {
			if (model == null || model.shouldIncludeInTree() != true) {
				continue;
			}

			// A title without the separator becomes a root leaf holding its model directly.
			if (model.getTitle().contains(TREE_LEVEL_SEPARATOR) != true) {
				TreeNode newMultiLevelTree = new TreeNode(model.getTitle(),
						model);
				treeNodeList.add(newMultiLevelTree);
				continue;
			}

			String title = model.getTitle();
			// For "A::" the last separator ends at length - 2, so "A:: " splits into "A" and " "
			// and still yields a leaf.
			if (title.lastIndexOf(TREE_LEVEL_SEPARATOR) == (title.length() - 2)) {
				title = title.concat(DUMMY_LEAF_TITLE);
			}
			String[] tokenizedData = title.split(TREE_LEVEL_SEPARATOR);
			// A data-less root; if a root with the same title exists, that one is used.
			TreeNode newMultiLevelTree = new TreeNode(tokenizedData[0], null);
			if (!treeNodeList.contains(newMultiLevelTree)) {
				treeNodeList.add(newMultiLevelTree);
			} else {
				for (TreeNode child : treeNodeList) {
					if (child.equals(newMultiLevelTree)) {
						newMultiLevelTree = child;
					}
				}
			}

			addChildNodes(newMultiLevelTree, model, tokenizedData, 1);
		}
	}

	/**
	 * Levels are separators plus one: "A::B::C" gives 3. Null or empty titles add nothing, and an
	 * empty list gives 0. Unlike buildTree, this counts models that are excluded from the tree.
	 */
	private void determineNumberOfLevels(List<T> multiLevelModelList) {
		int numLevels = 0;
		if (CollectionUtils.isNotEmpty(multiLevelModelList)) {
			for (T model : multiLevelModelList) {
				if (model != null) {
					String title = model.getTitle();
					if (StringUtils.hasLength(title)) {
						int index = 0, levels = 1;
						while (index != -1) {
							index = title.indexOf(TREE_LEVEL_SEPARATOR, index);
							if (index != -1) {
								levels++;
								// Skipping past the separator keeps a match from being counted
								// again.
								index += TREE_LEVEL_SEPARATOR.length();
							}
						}

						if (levels > numLevels) {
							numLevels = levels;
						}
					}
				}
			}
		}

		this.numberOfLevels = numLevels;
	}

	public int getNumberOfLevels() {
		return numberOfLevels;
	}

	public List<TreeNode> getRootNodeList() {
		return treeNodeList;
	}

}
