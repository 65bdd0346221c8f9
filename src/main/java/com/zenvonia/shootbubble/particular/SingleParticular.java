/*
 * Holds the shared state of one particle: position, size, per-axis speed, gravity, alpha with a
 * floor, and rotation angle, each read and written through plain accessors. No motion or drawing
 * happens here, so subclasses and callers apply these values themselves.
 */
package com.zenvonia.shootbubble.particular;

public class SingleParticular 
{
	//粒子x和y坐标
	public float x;
	public float y;
	
	public float width;   //宽度
	public float height;   //高度
	
	//x和y坐标运动速度的增量
	private float speedX;
	private float speedY;
	//粒子运行重力系数
	private float gravity;                 
	                                 
    //绘制透明度
    public  float alpha;
    public  float minAlpha;  //最小透明度
                                            
	//粒子旋转角度
	public float  angle;	                         
	
	/**
	 * Restores the defaults of the no-argument constructor, gravity -0.15 and full alpha, but
	 * leaves width and height as they were.
	 */
	public void Init()
	{
		//粒子x和y坐标
		this.x        = 0;
		this.y        = 0;
		
		//x和y坐标运动速度的增量
		this.speedX    = 0;
		this.speedY    = 0;
		//粒子运行重力系数
		this.gravity   = -0.15f;
		
		//透明度
		this.alpha     = 1.0f;
		this.minAlpha  = 0.0f;
		//爆炸粒子旋转角度
		this.angle     = 0;
	}
	
	public float GetWidth() 
	{
		return width;
	}
	public float GetHeight() 
	{
		return height;
	}
	public void SetAngle( float values ) 
	{
		this.angle = values;
	}
	public float GetAngle() 
	{
		return this.angle;
	}
	
	public void SetAlpha( float values ) 
	{
		this.alpha = values;
	}
	public float GetAlpha() 
	{
		return this.alpha;
	}
	
	public void SetMinAlpha( float values ) 
	{
		this.minAlpha = values;
	}
	public float GetMinAlpha() 
	{
		return this.minAlpha;
	}
	
	public void SetGravity( float values ) 
	{
		this.gravity = values;
	}
	
	public float  GetGravity()
	{
		return this.gravity;
	}
	
	public SingleParticular()
	{
		this.x        = 0;
		this.y        = 0;
		this.speedX    = 0;
		this.speedY    = 0;
		this.gravity   = -0.15f;
		this.alpha     = 1.0f;
		this.minAlpha  = 0.0f;
		this.angle     = 0;
	}
	
	/**
	 * Sets only the position; every other field keeps the Java default of 0, so gravity and alpha
	 * are both 0, unlike the -0.15 and 1.0 set by the no-argument constructor.
	 */
	public SingleParticular( float x, float y )
	{
		this.x        = x;
		this.y        = y;
	}
	
	public void SetPositionXY( float x, float y )
	{
		this.x        = x;
		this.y        = y;
	}
	
	public void SetWidthAndHeight( float width, float height )
	{
		this.width        = width;
		this.height       = height;
	}
	
	public void SetSpeedXY( float speedX, float speedY )
	{
		this.speedX        = speedX;
		this.speedY        = speedY;
	}
	
	public float GetSpeedX()
	{
		return this.speedX;
	}
	
	public float GetSpeedY()
	{
		return this.speedY;
	}
	
	public float GetPositionX()
	{
		return this.x;
	}
	
	public float GetPositionY()
	{
		return this.y;
	}
}
