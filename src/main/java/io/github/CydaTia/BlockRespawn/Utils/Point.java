/*
 * Mutable pair of X and Z coordinates, a horizontal position with no height.
 */
package io.github.CydaTia.BlockRespawn.Utils;

public class Point 
{
	public double X;
	public double Z;
	
	public Point(double x, double z)
	{
		this.X = x;
		this.Z = z;
	}
}
