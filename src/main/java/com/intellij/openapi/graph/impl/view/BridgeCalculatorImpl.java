/*
 * Exposes a BridgeCalculatorDelegate through the BridgeCalculator interface by passing each call
 * straight to that delegate, with arguments and results unchanged. The same delegate goes to
 * GraphBase and is also kept in a field. Every setting made here, and every reset through reset(),
 * therefore lives only in that delegate. PathIterator values for bridge insertion and obstacle
 * registration go through without any wrapping.
 */
package com.intellij.openapi.graph.impl.view;

import app.navigation.BridgeCalculatorDelegate;

import com.intellij.openapi.graph.impl.GraphBase;
import com.intellij.openapi.graph.view.BridgeCalculator;

import java.awt.geom.PathIterator;

//--------------------------------------------------------------------------------------------------
// Class BridgeCalculatorImpl
//--------------------------------------------------------------------------------------------------

public class BridgeCalculatorImpl extends GraphBase implements BridgeCalculator
{
  /**
   * Every method reads or writes this one delegate and the class keeps no state of its own, so two
   * wrappers around the same delegate share all settings.
   */
  private final BridgeCalculatorDelegate calculator;

  public BridgeCalculatorImpl(BridgeCalculatorDelegate calculator) {
    super(calculator);
    this.calculator = calculator;
  }

  public void reset() { calculator.reset();
  }

  public short getCrossingMode() {
    return calculator.getCrossingMode();
  }

  public void setCrossingMode(short value) { calculator.setCrossingMode( value );
  }

  public short getOrientationStyle() {
    return calculator.getOrientationStyle();
  }

  public void setOrientationStyle(short value) { calculator.setOrientationStyle( value );
  }

  public void setCrossingStyle(short value) { calculator.setCrossingStyle( value );
  }

  public short getCrossingStyle() {
    return calculator.getCrossingStyle();
  }

  public double getBridgeWidth() {
    return calculator.getBridgeWidth();
  }

  public void setBridgeWidth(double value) { calculator.setBridgeWidth( value );
  }

  public double getBridgeHeight() {
    return calculator.getBridgeHeight();
  }

  public void setBridgeHeight(double value) { calculator.setBridgeHeight( value );
  }

  public void setScope(double x, double y, double width, double height) { calculator.setScope( x, y, width, height );
  }

  /**
   * The returned iterator is whatever the delegate produces, with no GraphBase.wrap step as used
   * for graph types elsewhere.
   */
  public java.awt.geom.PathIterator insertBridges(java.awt.geom.PathIterator path) {
    return calculator.insertBridges( path );
  }

  public void registerObstacles(java.awt.geom.PathIterator path) { calculator.registerObstacles( path );
  }

  /**
   * Registers a single segment from (x1, y1) to (x2, y2), whereas registerObstacles takes a whole
   * path.
   */
  public void registerObstacleLine(double x1, double y1, double x2, double y2) { calculator.registerObstacleLine( x1, y1, x2, y2 );
  }

}
