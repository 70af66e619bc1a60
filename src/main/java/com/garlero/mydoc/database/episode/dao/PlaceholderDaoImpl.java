/*
 * Implements its interface with no queries and reports needing no type converters supplied from
 * outside.
 */
package com.garlero.mydoc.database.episode.dao;

import java.util.Collections;
import java.util.List;

public final class PlaceholderDaoImpl implements PlaceholderDao {
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
