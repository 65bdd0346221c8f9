/*
 * Keeps the last size integers in a ring buffer with a running sum, so GetMean returns a moving
 * average. Once the buffer is full, each push overwrites the oldest value and subtracts it from
 * the sum.
 */
package com.zenvonia.shootbubble;

public class CircularQueue {

    private final int MAX_SIZE = 1000;

    private int[] data;

    private int size;
    private int length = 0;
    private int front = 0;
    private int rear = 0;

    private int sum = 0;

    private final float DEFAULT = 60;//默认60帧

    public CircularQueue(int size) {
        this.size = size;
        if (size > MAX_SIZE) return;
        data = new int[size + 1];//多占用一个空间，以区别队空和队满
    }

    public void PushData(int value) {
        if(isQueueFull()) {
            sum += value;
            sum =  sum- data[front];
            data[rear] = value;
            // Indices wrap modulo size+1; with size 3 the array has 4 slots, so rear moving from 3
            // gives (3+1+4)%4 = 0.
            front=(front + 1 + size + 1) % (size + 1);
            rear= (rear + 1 + size + 1) % (size + 1);
        }
        else {
            sum += value;
            data[rear] = value;
            rear= (rear + 1 + size + 1) % (size + 1);
            ++length;
        }
    }

    public float GetMean(){
        if (isQueueEmpty()) return DEFAULT;
        return isQueueFull() ? (float) sum / size : (float) sum / length;
    }

    public int GetSum(){
        return sum;
    }

    public int GetFront(){
        return front;
    }

    public int GetRear(){
        return rear;
    }

    public boolean isQueueFull()
    {
        // With size 3, front 1 and rear 0, (0-1+4)%4 is 3, which equals size, so the queue is
        // full.
        return size == (rear - front + size + 1) % (size + 1);
    }

    public boolean isQueueEmpty()
    {
        return front == rear;//头尾相等即为空，队满时始终留有一个空位
    }

}
