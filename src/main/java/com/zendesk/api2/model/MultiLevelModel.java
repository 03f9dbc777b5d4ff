package com.zendesk.api2.model;

/**
 * 
 *         A model interface that is used by the generic tree builder in
 *         <b>MultiLevelTree</b>
 * 
 */
public interface MultiLevelModel {
  public String getTitle();

  /**
   * Models returning false, and null models, are skipped by MultiLevelTree when it builds its
   * tree.
   */
  public boolean shouldIncludeInTree();
}
