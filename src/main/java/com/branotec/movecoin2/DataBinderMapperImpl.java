/*
 * Supplies the data-binding runtime with a mapper for this module; it declares no bindings of its
 * own and lists the base adapters mapper as its single dependency.
 */
package com.branotec.movecoin2;

import android.util.SparseIntArray;

import databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  static {
    SparseIntArray sparseIntArray = new SparseIntArray(0);
  }

  @Override
  public final List collectDependencies() {
    ArrayList<DataBinderMapper> ret = new ArrayList<DataBinderMapper>(1);
    ret.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return ret;
  }
}
